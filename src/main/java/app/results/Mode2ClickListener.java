/*
 * Click handler that rebinds the results controls, asks the main activity to navigate to
 * destination 2, and then calls the controls' onStart hook.
 */
package app.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class Mode2ClickListener implements View.OnClickListener
{
  public final ObjectResultsFragment fragment;

  public Mode2ClickListener(ObjectResultsFragment objectResultsFragment) {
    this.fragment = objectResultsFragment;
  }

  @Override
  public void onClick(View view) {
    fragment.controls.bindControls(fragment.chartState);
    // A failed cast or navigation is printed and swallowed, so onStart still runs.
    try {
      ((MainActivity) fragment.getActivity()).navigateTo(2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    fragment.controls.onStart();
  }
};
