/*
 * Chooses between stopping the clock and playing the full start sequence when the start/stop
 * control is clicked. The check reads two view model fields, currentSplit and splitState. Only
 * when both hold does it stop the clock presenter and swap the under1 and over1 icons directly.
 * Otherwise it runs a series of StopwatchHelper animation chains that share the fragment's button
 * state manager, then sets and performs the controller's finishAction, and ends with the close
 * chain.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class StartStopClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public StartStopClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		// Only a split at its start with an idle state takes this branch. The clock is stopped at
		// the current time and the reset and start icons are applied. Any other state plays the
		// full button chains instead.
		if (fragment.viewModel.currentSplit.isCountingUp() &&
				fragment.viewModel.splitState.isEmptyOpen()) {
			// The stop time is read from the wall clock at the moment of the click, before the
			// icons change.
			fragment.clockPresenter.stopAt(System.currentTimeMillis());
			// The activity is passed along with the two buttons, and no animation chain or
			// finishAction runs on this branch.
			StopwatchHelper.setResetAndStartIcons(
					fragment.getActivity(),
					fragment.under1Button,
					fragment.over1Button);
		} else {
			// As in StopClickListener and LapClickListener, the opening chain comes first and the
			// close chain comes last.
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.openAnimation,
					fragment.controller.endAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.startFirstAnimation,
					fragment.controller.startSecondAnimation,
					fragment.controller.startThirdAnimation,
					fragment.controller.startFourthAnimation,
					fragment.controller.startFifthAnimation,
					fragment.controller.endAction);
			// under1 runs three start animations, then the start-mode animation and a last
			// animation, and none of the common animations that the mode and stop listeners use.
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under1Button,
					fragment.controller.under1StartFirstAnimation,
					fragment.controller.under1StartSecondAnimation,
					fragment.controller.under1StartThirdAnimation,
					fragment.controller.under1StartModeAnimation,
					fragment.controller.under1StartLastAnimation,
					fragment.controller.buttonEndAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under2Button,
					fragment.controller.under2StartStopAnimation,
					fragment.controller.buttonEndAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under3Button,
					fragment.controller.under3SecondAnimation,
					fragment.controller.under3FirstAnimation,
					fragment.controller.buttonEndAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under4Button,
					fragment.controller.under4FirstAnimation,
					fragment.controller.under4SecondAnimation,
					fragment.controller.under4ThirdAnimation,
					fragment.controller.buttonEndAction,
					fragment.controller.endAction);
			// under5 gets two start animations ahead of the three animations that the settings and
			// show listeners also pass.
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under5Button,
					fragment.controller.under5StartFirstAnimation,
					fragment.controller.under5StartSecondAnimation,
					fragment.controller.under5FirstAnimation,
					fragment.controller.under5SecondAnimation,
					fragment.controller.under5ThirdAnimation,
					fragment.controller.buttonEndAction,
					fragment.controller.endAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under6Button,
					fragment.controller.under6StartAnimation,
					fragment.controller.under6FirstAnimation,
					fragment.controller.under6SecondAnimation,
					fragment.controller.buttonEndAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.over1Button,
					fragment.controller.over1FirstAnimation,
					fragment.controller.over1SecondAnimation,
					fragment.controller.endAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.displayAnimation,
					fragment.controller.endAction);

			// The action is assigned to the manager and then performed through it, so the manager
			// keeps finishAction as its current action. This step comes after displayAnimation's
			// chain and before the close chain.
			fragment.buttonStateManager.action = fragment.controller.finishAction;
			fragment.buttonStateManager.action.perform();

			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.closeAnimation,
					fragment.controller.endAction);
		}
	}
}
