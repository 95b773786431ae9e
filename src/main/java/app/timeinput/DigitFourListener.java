/*
 * Keypad click listener for btnR2C1 that appends "4" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitFourListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitFourListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "4");
    }
}
