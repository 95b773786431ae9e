/*
 * On click, plays three chains in order: lockStateHelper, then clearTextHelper, then under3Button
 * with upHelper. Each starts with the panel's buttonStateTracker and ends with
 * focusButtons.stateTracker.
 */
package app.ui.adapter;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ShowPanelListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public ShowPanelListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.lockStateHelper, panel.focusButtons.stateTracker);
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.focusButtons.clearTextHelper, panel.focusButtons.stateTracker);
        StopwatchHelper.playAnimationChain(panel.buttonStateTracker,
                panel.under3Button, panel.focusButtons.upHelper, panel.focusButtons.stateTracker);
    }
}
