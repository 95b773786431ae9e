/*
 * Forwards a click to the fragment's static milliseconds handler, passing along the fragment
 * instance stored at construction.
 */
package app.timeinput;

import android.view.View;

public class FirstActionClickListener implements View.OnClickListener {
    public final TimeInputFragment controller;

    public FirstActionClickListener(TimeInputFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View button) {
        TimeInputFragment.onMillisecondsPressed(controller);
    }
}
