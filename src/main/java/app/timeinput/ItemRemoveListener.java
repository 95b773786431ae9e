/*
 * On click, removes the first entry of type 1 from the fragment's entries, resets
 * fragment.underButton4's icon and lays the entries out again, so at most one entry goes per
 * click.
 */
package app.timeinput;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.R;

public class ItemRemoveListener implements View.OnClickListener {

    public final TimeInputFragment fragment;

    public ItemRemoveListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Position of the current entry is kept by hand, because the for-each loop gives none and
        // remove needs an index.
        int i = 0;
        for (TimeEntry entry : fragment.entries) {
            if (entry.getType() == 1) {
                fragment.entries.remove(i);
                StopwatchHelper.setButtonIcon(fragment.g(), fragment.underButton4,
                        R.drawable.ic_btn_milliseconds_input, R.drawable.avd_ms_input_to_itself);
                fragment.updateLayoutForEntries();
                // Leaving the loop right after the removal stops further iteration over the list
                // that was just changed.
                break;
            }
            i++;
        }
    }
}
