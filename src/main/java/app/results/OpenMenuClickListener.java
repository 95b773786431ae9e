/*
 * Click listener that asks the main activity to restore its previous fragment. A failed cast or
 * navigation error is printed and otherwise ignored.
 */
package app.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class OpenMenuClickListener
  implements View.OnClickListener
{
  public final ObjectResultsFragment fragment;

  public OpenMenuClickListener(ObjectResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      ((MainActivity) fragment.getActivity()).restoreLastFragment();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
