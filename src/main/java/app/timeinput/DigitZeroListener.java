/*
 * Keypad click listener for btnR4C2 that appends "0" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitZeroListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitZeroListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "0");
    }
}
