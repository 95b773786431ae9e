/*
 * Claims the toolbar button whenever the current split is counting down with a reset pending,
 * without any split-state check. Because the constructor takes no Activity, the step picks one up
 * from the claimed button's context. perform then shows the high reset warning icon with the
 * animation from the low one.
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

/**
 * Chain step for a split that is counting down with a reset pending; any other state goes to next.
 */
public class ResetWarningHighButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    /**
     * Null after construction; it is filled in only by a claiming bindButton whose button context
     * is an Activity.
     */
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    public ButtonVisitor next;

    /**
     * It is the only constructor here without an Activity parameter, which leaves the activity
     * field to bindButton.
     */
    public ResetWarningHighButton(SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        if (model.currentSplit.isCountingDown() && model.currentSplit.resetPending) {

            this.button = button;
            // The activity is set only once: the first claiming button whose context is an
            // Activity supplies it. A context that is not an Activity leaves the field null for
            // perform.
            if (activity == null && button.getContext() instanceof Activity) {
                activity = (Activity) button.getContext();
            }
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane,
                R.drawable.ic_btn_reset_warning_high, R.drawable.avd_to_reset_warning_high_from_reset_warning_low);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
