/*
 * Runs on every layout pass of the root layout. It compares the visible window frame with the root
 * view's height and records in the fragment's keyboard flag whether the soft keyboard is shown;
 * hideKeyboard reads that flag.
 */
package app.ui.objectmanager;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanmetor.multiathletestopwatch.R;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ObjectManagerFragment fragment;

    public KeyboardVisibilityListener(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        int visibleThreshold;

        fragment.rootLayout.getWindowVisibleDisplayFrame(r);

        int l = fragment.rootLayout.getRootView().getHeight();

        visibleThreshold = l;

        // Example: a root height of 2000 and a visible bottom of 1200 give a difference of 800,
        // above the 300 limit. The flag turns on and the down-arrow indicator shows; resource 0
        // clears the indicator.
        double heightDiff = visibleThreshold - r.bottom;
        Double d2 = (double)l;
        d2 *= 0.15;

        // The keyboard counts as shown when it hides more than 15% of the root view.
        if(heightDiff > d2) {
            fragment.keyboardFlag.active = true;

            fragment.extraIndicator.setImageResource(R.drawable.ic_btn_arrow_down);
        } else {
            fragment.keyboardFlag.active = false;

            fragment.extraIndicator.setImageResource(0);
        }
    }
}
