/*
 * Sends each click to TimeInputFragment.onBackspace with the fragment given at construction.
 */
package app.timeinput;

import android.view.View;

public class PrimaryClickListener implements View.OnClickListener {

    public final TimeInputFragment fragment;

    public PrimaryClickListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TimeInputFragment.onBackspace(fragment);
    }
}
