/*
 * Forwards a click to the fragment's static submit handler, passing the fragment stored when the
 * listener was built.
 */
package app.timeinput;

import android.view.View;

public class SecondActionClickListener implements View.OnClickListener {
    public final TimeInputFragment controller;

    public SecondActionClickListener(TimeInputFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View button) {
        TimeInputFragment.submit(controller);
    }
}
