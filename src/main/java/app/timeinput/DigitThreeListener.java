/*
 * Keypad click listener for btnR3C3 that appends "3" to the fragment's typed time through
 * TimeInputFragment.onDigitPressed.
 */
package app.timeinput;

import android.view.View;

public class DigitThreeListener implements View.OnClickListener {
    public final TimeInputFragment f;

    public DigitThreeListener(TimeInputFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        TimeInputFragment.onDigitPressed(f, "3");
    }
}
