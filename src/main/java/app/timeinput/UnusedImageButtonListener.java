/*
 * Click listener that ignores its fragment argument and does nothing when its view is clicked.
 */
package app.timeinput;

import android.view.View;

public class UnusedImageButtonListener implements View.OnClickListener {
    public UnusedImageButtonListener(final TimeInputFragment f) {

    }
    @Override
    public void onClick(View view) {
    }
}
