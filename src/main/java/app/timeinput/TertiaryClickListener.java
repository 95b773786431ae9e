/*
 * Sends each click to TimeInputFragment.onSecondsPressed with the fragment given at construction.
 */
package app.timeinput;

import android.view.View;

public class TertiaryClickListener implements View.OnClickListener {

    public final TimeInputFragment fragment;

    public TertiaryClickListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeInputFragment.onSecondsPressed(fragment);
    }
}
