/*
 * Reacts to a click on the lap control in one of two ways, chosen by the view model's split state.
 * When that state is empty and open, it asks the hosting MainActivity to navigateTo(1). Otherwise
 * it starts a fixed series of StopwatchHelper animation chains, each sharing the fragment's button
 * state manager. Between the button chains and the closing chain, it installs the controller's
 * finishAction on the manager and runs it at once.
 */
package app.race.solo;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class LapClickListener implements View.OnClickListener {

	private final RaceSoloFragment fragment;

	public LapClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onClick(View v) {
		// The split state alone picks the branch, so none of the lap chains below run while it
		// reports empty and open.
		if (fragment.viewModel.splitState.isEmptyOpen()) {
			try {
				// If getActivity returns null or some other type, the cast or the call throws, and
				// the catch only prints the trace, so no navigation happens.
				MainActivity host = (MainActivity) fragment.getActivity();
				host.navigateTo(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.openAnimation,
					fragment.controller.endAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.lapAnimation,
					fragment.controller.endAction);
			// Each per-button chain names its target button ahead of its animations. Chains for
			// under1, under3 and under6 end with buttonEndAction alone, while chains for under4
			// and under5 add endAction after it.
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under1Button,
					fragment.controller.under1LapFirstAnimation,
					fragment.controller.under1LapSecondAnimation,
					fragment.controller.under1StopLapAnimation,
					fragment.controller.under1CommonThirdAnimation,
					fragment.controller.under1CommonFirstAnimation,
					fragment.controller.under1CommonSecondAnimation,
					fragment.controller.buttonEndAction);
			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.under2Button,
					fragment.controller.under2Animation,
					fragment.controller.endAction);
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
					fragment.controller.under6LapAnimation,
					fragment.controller.under6FirstAnimation,
					fragment.controller.under6SecondAnimation,
					fragment.controller.buttonEndAction);

			// finishAction is stored on the manager before perform is called, so the manager still
			// holds it as its current action afterwards. The close chain is passed on only after
			// perform returns.
			fragment.buttonStateManager.action = fragment.controller.finishAction;
			fragment.buttonStateManager.action.perform();

			StopwatchHelper.playAnimationChain(
					fragment.buttonStateManager,
					fragment.controller.closeAnimation,
					fragment.controller.endAction);
		}
	}
}
