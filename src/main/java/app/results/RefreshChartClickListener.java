/*
 * Handles clicks on underButton4. It runs the chain of the enable and disable handlers built over
 * the laps adapter, then rebinds underButton4 through the LapFormatOn/Off pair, so the button's
 * icon is chosen again from the current lap repository state.
 */
package app.results;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class RefreshChartClickListener implements View.OnClickListener {
  public final ObjectResultsFragment fragment;

  public RefreshChartClickListener(ObjectResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    StopwatchHelper.playAnimationChain(
      fragment.chartState,
      fragment.controls.startStopControl,
      fragment.controls.lapCounterControl,
      fragment.controls.selection);
    StopwatchHelper.playAnimationChain(
      fragment.chartState,
      fragment.underButton4,
      fragment.controls.optionsControl,
      fragment.controls.menuControl,
      fragment.controls.selection);
  }
}
