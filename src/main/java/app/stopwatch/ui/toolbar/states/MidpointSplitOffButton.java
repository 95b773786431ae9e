/*
 * Midpoint split step for when lapRepository.active is false. It claims the toolbar button under
 * the same midpoint test as MidpointSplitButton, and on perform animates to the midpoint split
 * icon from the lap-format-off icon.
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

public class MidpointSplitOffButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must run before a bindButton that does not claim.
     */
    public ButtonVisitor next;

    public MidpointSplitOffButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // With the repository inactive, isMidpointAvailable true and canSplitMidpoint true, it
        // claims. The same state with the repository active goes to next; MidpointSplitOnButton's
        // test is the exact opposite in that one flag.
        if (!model.lapRepository.active
                && (model.splitState.isMidpointAvailable() || model.splitState.isMidpointPending())
                && model.splitState.canSplitMidpoint()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_split_midpoint,
                R.drawable.avd_to_midpoint_split_from_lap_format_off);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
