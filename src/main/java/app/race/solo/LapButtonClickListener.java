/*
 * Passes a click to the controller's recordLap, together with the fragment's button state manager,
 * its under1Button and its over1Button.
 */
package app.race.solo;

import android.view.View;

public class LapButtonClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public LapButtonClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		fragment.controller.recordLap(
				fragment.buttonStateManager,
				fragment.under1Button,
				fragment.over1Button);
	}
}
