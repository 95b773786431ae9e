/*
 * Handles a click on the bottom button by passing the three bottom animations and the end action,
 * in that order, to StopwatchHelper.playAnimationChain with the fragment's button state manager.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class BottomButtonClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public BottomButtonClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.bottomFirstAnimation,
				fragment.controller.bottomSecondAnimation,
				fragment.controller.bottomThirdAnimation,
				fragment.controller.endAction);
	}
}
