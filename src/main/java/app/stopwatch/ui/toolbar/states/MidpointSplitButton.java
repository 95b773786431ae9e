/*
 * Claims the toolbar button for the midpoint split, whichever lap state is active, and shows the
 * midpoint split icon with the animation from an empty button.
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
 * Decides whether the midpoint split button claims the toolbar slot; otherwise the next step in
 * the chain is asked.
 */
public class MidpointSplitButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null until setNext runs; a failing bindButton before that throws.
     */
    public ButtonVisitor next;

    public MidpointSplitButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // Either midpoint flag is enough, but canSplitMidpoint must also hold. isMidpointPending
        // true with canSplitMidpoint false, for example, hands the button on. The test matches
        // MidpointSplitOffButton and MidpointSplitOnButton without their lapRepository.active
        // check, so whichever of these sits earlier in the chain claims.
        if ((model.splitState.isMidpointAvailable() || model.splitState.isMidpointPending())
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
                R.drawable.avd_to_midpoint_split_from_nothing);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
