/*
 * Tapping the left calculation column removes the minutes entry, if there is one, from the
 * fragment's entries, then re-lays out the columns, recomputes the total and restores the minutes
 * button icon so another minutes value can be added.
 */
package app.timeinput;

import android.view.View;

import com.lanmetor.multiathletestopwatch.R;

import app.stopwatch.helper.StopwatchHelper;

public class RemoveMinutesListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public RemoveMinutesListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        int index = 0;
        for(final TimeEntry e: f.entries) {
            if(e.getType() == 3) { // Minutes
                // Removing by index inside the for-each works only because the loop breaks right
                // after; advancing the iterator over the changed list would throw
                // ConcurrentModificationException.
                f.entries.remove(index);
                f.updateLayoutForEntries();
                f.updateTotal();
                StopwatchHelper.setButtonIcon(f.getActivity(), f.btnUnder2, R.drawable.ic_btn_minutes_input, R.drawable.avd_min_input_to_itself);
                break;
            }
            index += 1;
        }
    }
}
