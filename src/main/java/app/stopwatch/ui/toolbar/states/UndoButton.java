/*
 * Claims the toolbar button when splitState reports isEmptyOpen and the athlete selector is
 * active, and on perform hands the undo icon and the undo animation resource to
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

public class UndoButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must run before a bindButton that does not claim.
     */
    public ButtonVisitor next;

    public UndoButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // Combines split state with the athlete selector; isEmptyOpen alone, with the selector
        // inactive, passes the button on.
        if (model.splitState.isEmptyOpen() && model.athleteSelector.isActive()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }

    }

    @Override
    public void perform() {
        // Uses the button saved by bindButton, which is null if this step never claimed.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_undo,
                R.drawable.avd_undo_hit);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
