/*
 * Click listener that keeps no state and does nothing when clicked.
 */
package app.results;

import android.view.View;

public class NoOpOptionsClickListener implements View.OnClickListener {
  public NoOpOptionsClickListener(ObjectResultsFragment fragment) {

  }

  @Override
  public void onClick(View v) {

  }
}
