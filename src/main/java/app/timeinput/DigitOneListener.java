/*
 * Keypad click listener for btnR3C1 that appends "1" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitOneListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitOneListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "1");
    }
}
