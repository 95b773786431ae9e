/*
 * On click, plays four animation chains in order: lockToggleHelper, the focus next, prev and done
 * helpers, the under1Button chain and the under6Button chain. Each starts with the panel's
 * buttonStateTracker and ends with focusButtons.stateTracker.
 */
package app.ui.adapter;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ResetControlsListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public ResetControlsListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.lockToggleHelper, panel.focusButtons.stateTracker);

        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.focusNextHelper, panel.focusButtons.focusPrevHelper,
                panel.focusButtons.focusDoneHelper,
                panel.focusButtons.stateTracker);

        // These chains match the ones in ModeToggleListener's else branch, but the under2Button
        // chain is not played here.
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.under1Button, panel.focusButtons.indicatorHelper,
                panel.focusButtons.downHelper, panel.focusButtons.leftHelper,
                panel.focusButtons.lockIconHelper,
                panel.focusButtons.stateTracker);


        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.under6Button,
                panel.focusButtons.rightHelper, panel.focusButtons.lockIconHelper,
                panel.focusButtons.stateTracker);
    }
}
