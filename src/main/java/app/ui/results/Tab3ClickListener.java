/*
 * On click, runs the visitor chain over the fragment's button registry, asks the activity to show
 * page 3, then calls the chart controller's stop.
 */
package app.ui.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class Tab3ClickListener implements View.OnClickListener {
    public Tab3ClickListener(ResultsFragment fragment) {
        this.fragment = fragment;

    }

    public final ResultsFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.chartController.attachSlot(fragment.buttonRegistry);
        // A failed navigation is printed but does not stop the stop call below.
        try {
            ((MainActivity) fragment.getActivity()).navigateTo(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.chartController.stop();
    }
}
