/*
 * Forwards a click on its button to the fragment's static digit handler as "7", passing along the
 * fragment it stored.
 */
package app.timeinput;

import android.view.View;

public class DigitSevenClickListener implements View.OnClickListener
{
    public final TimeInputFragment controller;

    public DigitSevenClickListener(TimeInputFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View button){
        TimeInputFragment.onDigitPressed(controller, "7");
    }
}
