/*
 * Click listener that asks the fragment's hosting activity to restore its last fragment.
 */
package app.ui.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class RaceMenuClickListener implements View.OnClickListener {
    public RaceMenuClickListener(ResultsFragment fragment) {
        this.fragment = fragment;
    }

    public final ResultsFragment fragment;

    @Override
    public void onClick(View v) {
        // A null activity or one that is not a MainActivity throws here; the exception is printed
        // and the click ends.
        try {
            ((MainActivity) fragment.getActivity()).restoreLastFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
