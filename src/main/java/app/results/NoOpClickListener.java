/*
 * Click listener that ignores both its fragment and every click.
 */
package app.results;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener(ObjectResultsFragment fragment) {

  }

  @Override
  public void onClick(View v) {

  }
}
