/*
 * Plays the stop sequence on click: an opening chain, three stop animations, and then chains for
 * under1Button, under2Button, under4Button, under5Button and under6Button. All of them go through
 * StopwatchHelper with the fragment's button state manager. After the button chains, it installs
 * and performs the controller's finishAction, and the closing chain comes last. There is no
 * branch, so the same sequence runs in any view model state.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class StopClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public StopClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.openAnimation,
				fragment.controller.endAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.stopFirstAnimation,
				fragment.controller.stopSecondAnimation,
				fragment.controller.stopThirdAnimation,
				fragment.controller.endAction);
		// under1 begins with the stop-lap animation that LapClickListener also uses, then passes
		// the common animations with the stop animation placed among them.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under1Button,
				fragment.controller.under1StopLapAnimation,
				fragment.controller.under1CommonFirstAnimation,
				fragment.controller.under1CommonSecondAnimation,
				fragment.controller.under1StopAnimation,
				fragment.controller.under1CommonFourthAnimation,
				fragment.controller.under1CommonThirdAnimation,
				fragment.controller.buttonEndAction);
		// under2 gets the same start/stop animation as in StartStopClickListener, followed here by
		// endAction rather than buttonEndAction.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under2Button,
				fragment.controller.under2StartStopAnimation,
				fragment.controller.endAction);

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
				fragment.controller.under5StopAnimation,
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

		// finishAction stays set on the manager after perform returns.
		fragment.buttonStateManager.action = fragment.controller.finishAction;
		fragment.buttonStateManager.action.perform();

		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.closeAnimation,
				fragment.controller.endAction);
	}
}
