/*
 * On click, runs one StopwatchHelper.playAnimationChain over under4Button and
 * focusButtons.activityHelper, with the panel's buttonStateTracker first and
 * focusButtons.stateTracker last.
 */
package app.ui.adapter;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ActionButtonListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public ActionButtonListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.under4Button, panel.focusButtons.activityHelper,
                panel.focusButtons.stateTracker);
    }
}
