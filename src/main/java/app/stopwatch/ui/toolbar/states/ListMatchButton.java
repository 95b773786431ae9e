/*
 * Chain step that takes the toolbar button when splitState reports listsMatch and isEmptyOpen, and
 * whose perform hands the list-match icon and the animation from an empty button to
 * StopwatchHelper.setButtonIconIfOpen.
 */
package app.stopwatch.ui.toolbar.states;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.R;

public class ListMatchButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must be called before a bindButton whose test fails, since that path
     * dereferences it.
     */
    public ButtonVisitor next;

    public ListMatchButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // Both checks are needed; matching lists without isEmptyOpen still send the button to
        // next.
        if (model.splitState.listsMatch() && model.splitState.isEmptyOpen()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Uses the button saved by bindButton, which stays null if this step never claimed.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_list_match,
                R.drawable.avd_to_lists_match_from_nothing);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
