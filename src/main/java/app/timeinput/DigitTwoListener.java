/*
 * Keypad click listener for btnR3C2 that appends "2" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitTwoListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitTwoListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "2");
    }
}
