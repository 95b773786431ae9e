/*
 * Keypad click listener for btnR1C3 that appends "9" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitNineListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitNineListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "9");
    }
}
