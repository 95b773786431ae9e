/*
 * Passes a long press to TimeInputFragment.onLongPressReset for the stored fragment.
 */
package app.timeinput;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {

    public final TimeInputFragment fragment;

    public LongClickListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        TimeInputFragment.onLongPressReset(fragment);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
