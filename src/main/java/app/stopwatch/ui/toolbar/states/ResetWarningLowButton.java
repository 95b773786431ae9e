/*
 * Claims the toolbar button when the current split counts down and the split state reports that
 * everything was selected and the selection is now cleared. perform then shows the low reset
 * warning icon with the animation from the deselect-all icon.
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

public class ResetWarningLowButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must be called before a bindButton whose test fails.
     */
    public ButtonVisitor next;

    public ResetWarningLowButton(Activity activity, SplitsViewModel model,
                                  SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // All three must hold. For example, a countdown with a cleared selection that was not all
        // selected goes to next.
        if (model.currentSplit.isCountingDown() && model.splitState.wasAllSelected()
                && model.splitState.selectionCleared()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Uses the button saved by bindButton, which is null if this step never claimed.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane,
                R.drawable.ic_btn_reset_warning_low, R.drawable.avd_to_reset_warning_low_from_deselect_all_lines);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
