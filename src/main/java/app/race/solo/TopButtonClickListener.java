/*
 * Handles a click on the top button by passing the three top animations and the end action to
 * StopwatchHelper.playAnimationChain with the fragment's button state manager. No button argument
 * is given.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class TopButtonClickListener
		implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public TopButtonClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.topFirstAnimation,
				fragment.controller.topSecondAnimation,
				fragment.controller.topThirdAnimation,
				fragment.controller.endAction);
	}
}
