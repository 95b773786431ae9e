/*
 * Switches the manager panel's mode on click. When the selector reports empty-open, it plays the
 * swipe chain and asks MainActivity to restore the last fragment. Otherwise it plays five
 * animation chains over the reset, sort, under-button and focus helpers. Every chain starts with
 * the panel's buttonStateTracker and ends with focusButtons.stateTracker.
 */
package app.ui.adapter;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class ModeToggleListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public ModeToggleListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // When sessionSelector.isEmptyOpen() holds, the swipe animation runs before the previous fragment is
        // restored; a failed restore, such as a host that is not MainActivity, is only printed.
        if (panel.viewModel.sessionSelector.isEmptyOpen()) {
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.focusButtons.swipeHelper, panel.focusButtons.stateTracker);
            try {
                ((MainActivity) panel.getActivity()).restoreLastFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The five chains run in a fixed order; each of the three under-button chains also
            // includes lockIconHelper.
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.focusButtons.resetHelper, panel.focusButtons.sortHelper,
                    panel.focusButtons.stateTracker);

            // The under1Button and under6Button chains match ResetControlsListener's, and the
            // under2Button chain matches EditControlsListener's.
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.under1Button, panel.focusButtons.indicatorHelper,
                    panel.focusButtons.downHelper, panel.focusButtons.leftHelper,
                    panel.focusButtons.lockIconHelper,
                    panel.focusButtons.stateTracker);

            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.under2Button, panel.focusButtons.resetAllHelper,
                    panel.focusButtons.startStopHelper,
                    panel.focusButtons.toggleHelper,
                    panel.focusButtons.lockIconHelper,
                    panel.focusButtons.stateTracker);

            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.under6Button,
                    panel.focusButtons.rightHelper, panel.focusButtons.lockIconHelper,
                    panel.focusButtons.stateTracker);

            // Same focus chain of focusNextHelper, focusPrevHelper and focusDoneHelper that
            // ResetControlsListener plays.
            StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                    panel.focusButtons.focusNextHelper, panel.focusButtons.focusPrevHelper,
                    panel.focusButtons.focusDoneHelper,
                    panel.focusButtons.stateTracker);
        }
    }
}
