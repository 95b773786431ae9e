/*
 * Tapping the center calculation column removes the seconds entry, if there is one, from the
 * fragment's entries, restores the seconds button icon, then re-lays out the columns and
 * recomputes the total so another seconds value can be added.
 */
package app.timeinput;

import android.view.View;

import com.lanmetor.multiathletestopwatch.R;

import app.stopwatch.helper.StopwatchHelper;

public class RemoveSecondsListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public RemoveSecondsListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        int index = 0;
        for(final TimeEntry e: f.entries) {
            if(e.getType() == 2) { // Seconds
                // Removing by index inside the for-each works only because the loop breaks right
                // after; advancing the iterator over the changed list would throw
                // ConcurrentModificationException.
                f.entries.remove(index);
                StopwatchHelper.setButtonIcon(f.getActivity(), f.btnUnder3, R.drawable.ic_btn_seconds_input, R.drawable.avd_s_input_to_itself);
                f.updateLayoutForEntries();
                f.updateTotal();
                break;
            }
            index += 1;
        }

    }
}
