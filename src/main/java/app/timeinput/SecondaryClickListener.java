/*
 * Sends each click to TimeInputFragment.onMinutesPressed with the fragment given at construction.
 */
package app.timeinput;

import android.view.View;

public class SecondaryClickListener implements View.OnClickListener {

    public final TimeInputFragment fragment;

    public SecondaryClickListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeInputFragment.onMinutesPressed(fragment);
    }
}
