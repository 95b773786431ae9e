/*
 * Click handler that rebinds the results controls, asks the main activity to navigate to
 * destination 3, and then calls the controls' onStop hook.
 */
package app.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class Mode3ClickListener implements View.OnClickListener
{
  public final ObjectResultsFragment fragment;

  public Mode3ClickListener(ObjectResultsFragment objectResultsFragment) {
    this.fragment = objectResultsFragment;
  }

  @Override
  public void onClick(View view) {
    fragment.controls.bindControls(fragment.chartState);
    // A failed cast or navigation is printed and swallowed, so onStop still runs.
    try {
      ((MainActivity) fragment.getActivity()).navigateTo(3);
    } catch (Exception e) {
      e.printStackTrace();
    }
    fragment.controls.onStop();
  }
};
