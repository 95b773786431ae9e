/*
 * Plays the settings sequence on click: three settings animations, then chains for under4Button,
 * under5Button, under6Button and over1Button. All of them go through StopwatchHelper with the
 * fragment's button state manager. Unlike the start, stop and lap listeners, there is no open or
 * close chain and no finishAction is set.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class SettingsClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public SettingsClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.controller.settingsFirstAnimation,
				fragment.controller.settingsSecondAnimation,
				fragment.controller.settingsThirdAnimation,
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
		// over1's second animation is passed before its first, which is the reverse of the
		// argument order in ModeClickListener and StartStopClickListener.
		StopwatchHelper.playAnimationChain(
				fragment.buttonStateManager,
				fragment.over1Button,
				fragment.controller.over1SecondAnimation,
				fragment.controller.over1FirstAnimation,
				fragment.controller.endAction);
	}
}
