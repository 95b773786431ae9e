/*
 * Claims the toolbar button when the split state reports that delete mode was left and the
 * selection cleared, and on perform shows the race navigation icon with the animation from the
 * delete-select icon.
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

public class NavRaceButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must be called before a bindButton whose test fails, since that path
     * dereferences it.
     */
    public ButtonVisitor next;

    public NavRaceButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // Needs both signals; leaving delete mode while a selection remains sends the button on to
        // next.
        if (model.splitState.leftDeleteMode() && model.splitState.selectionCleared()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Uses the button saved by the claiming bindButton, which is null if no claim happened.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_nav_race,
                R.drawable.avd_to_nav_race_actives_from_delete_select);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
