/*
 * Click listener that takes the fragment but does nothing on click; onCreateView sets it on
 * btnR4C1.
 */
package app.timeinput;

import android.view.View;

public class UnusedButtonListener implements View.OnClickListener {
    public UnusedButtonListener(final TimeInputFragment f) {

    }
    @Override
    public void onClick(View view) {
    }
}
