/*
 * Keypad click listener for btnR2C3 that appends "6" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitSixListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitSixListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "6");
    }
}
