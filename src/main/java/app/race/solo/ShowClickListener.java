/*
 * Handles a show click by playing the show animation and then the display animation, followed by
 * button chains for under3Button, under4Button, under5Button and under6Button. Each call goes
 * through StopwatchHelper.playAnimationChain with the fragment's shared button state manager.
 * There is no open, close or finishAction step.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ShowClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public ShowClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		// showAnimation and displayAnimation are passed in one chain, whereas
		// ResetButtonClickListener passes displayAnimation alone.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.showAnimation,
				fragment.controller.displayAnimation,
				fragment.controller.endAction);
		// under3 gets its first animation and then its second, while StartStopClickListener passes
		// them in the reverse order.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under3Button,
				fragment.controller.under3FirstAnimation,
				fragment.controller.under3SecondAnimation,
				fragment.controller.buttonEndAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under4Button,
				fragment.controller.under4FirstAnimation,
				fragment.controller.under4SecondAnimation,
				fragment.controller.under4ThirdAnimation,
				fragment.controller.buttonEndAction,
				fragment.controller.endAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under5Button,
				fragment.controller.under5FirstAnimation,
				fragment.controller.under5SecondAnimation,
				fragment.controller.under5ThirdAnimation,
				fragment.controller.buttonEndAction,
				fragment.controller.endAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under6Button,
				fragment.controller.under6FirstAnimation,
				fragment.controller.under6SecondAnimation,
				fragment.controller.buttonEndAction);
	}
}
