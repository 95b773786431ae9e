/*
 * Plays the mode-change sequence when the mode control is clicked. Every step is a
 * StopwatchHelper.playAnimationChain call that shares the fragment's button state manager. The
 * steps run as an opening chain, the five mode animations, an extra mode animation, and chains for
 * under1, under2, under4, under5, under6 and over1Button, followed by the closing chain.
 * under3Button gets no chain here. Unlike the start, stop and lap listeners, it sets no
 * finishAction before closing.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ModeClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public ModeClickListener(RaceSoloFragment host) {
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
				fragment.controller.modeFirstAnimation,
				fragment.controller.modeSecondAnimation,
				fragment.controller.modeThirdAnimation,
				fragment.controller.modeFourthAnimation,
				fragment.controller.modeFifthAnimation,
				fragment.controller.endAction);
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.modeExtraAnimation,
				fragment.controller.endAction);
		// under1's chain passes the start-mode animation first, then the four common animations in
		// the order first, third, fourth, second.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under1Button,
				fragment.controller.under1StartModeAnimation,
				fragment.controller.under1CommonFirstAnimation,
				fragment.controller.under1CommonThirdAnimation,
				fragment.controller.under1CommonFourthAnimation,
				fragment.controller.under1CommonSecondAnimation,
				fragment.controller.buttonEndAction);
		// under2 gets its mode animation before the shared under2Animation that LapClickListener
		// plays on its own.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.under2Button,
				fragment.controller.under2ModeAnimation,
				fragment.controller.under2Animation,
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

		// over1's first animation is passed before its second here, which is the reverse of the
		// order in SettingsClickListener.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.over1Button,
				fragment.controller.over1FirstAnimation,
				fragment.controller.over1SecondAnimation,
				fragment.controller.endAction);

		// The close chain is the last call, made after every button chain has been passed on.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.closeAnimation,
				fragment.controller.endAction);
	}
}
