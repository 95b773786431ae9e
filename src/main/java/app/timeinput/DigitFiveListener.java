/*
 * Keypad click listener for btnR2C2 that appends "5" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitFiveListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitFiveListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "5");
    }
}
