/*
 * Keypad click listener for btnR1C2 that appends "8" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitEightListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitEightListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "8");
    }
}
