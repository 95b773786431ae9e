/*
 * On click, runs the visitor chain over the fragment's button registry, asks the activity to show
 * page 2, then calls the chart controller's start.
 */
package app.ui.results;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class Tab2ClickListener implements View.OnClickListener {
    public Tab2ClickListener(ResultsFragment fragment) {
        this.fragment = fragment;
    }

    public final ResultsFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.chartController.attachSlot(fragment.buttonRegistry);
        // A failed navigation is printed but does not stop the start call below.
        try {
            ((MainActivity) fragment.getActivity()).navigateTo(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.chartController.start();
    }
}
