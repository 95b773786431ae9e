/*
 * On click, runs three animation chains in turn: colorHelper, then alarmHelper with timerHelper,
 * then under2Button with resetAllHelper, startStopHelper, toggleHelper and lockIconHelper. Each
 * chain starts with the panel's buttonStateTracker and ends with focusButtons.stateTracker.
 */
package app.ui.adapter;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class EditControlsListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public EditControlsListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.colorHelper, panel.focusButtons.stateTracker);
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.alarmHelper, panel.focusButtons.timerHelper,
                panel.focusButtons.stateTracker);
        // Same under2Button chain that ModeToggleListener plays in its else branch.
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.under2Button, panel.focusButtons.resetAllHelper,
                panel.focusButtons.startStopHelper, panel.focusButtons.toggleHelper,
                panel.focusButtons.lockIconHelper,
                panel.focusButtons.stateTracker);
    }
}
