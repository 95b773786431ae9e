/*
 * On a reset click, plays the controller's display animation chain, then under3's first animation
 * on under3Button. Both go through StopwatchHelper with the fragment's button state manager, and
 * no other button gets a chain.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ResetButtonClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public ResetButtonClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.displayAnimation,
				fragment.controller.endAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under3Button,
				fragment.controller.under3FirstAnimation,
				fragment.controller.buttonEndAction);
	}
}
