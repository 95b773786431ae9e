/*
 * Runs on every global layout pass of the fragment's root layout. It keeps fragment.flag.active
 * and the indicator button's icon in step with whether the keyboard seems to be open, judged by
 * the root view's full height against the bottom of the visible frame.
 */
package app.ui.manager2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanmetor.multiathletestopwatch.R;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // detects the soft keyboard from the visible display frame

    public final ObjectManagerFragment fragment;

    public KeyboardLayoutListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        fragment.rootLayout.getWindowVisibleDisplayFrame(r);
        int rootViewHeight = fragment.rootLayout.getRootView().getHeight();
        double difference = rootViewHeight - r.bottom;
        double threshold = rootViewHeight * 0.15D;
        // The keyboard counts as shown when more than 15% of the root height lies below the
        // visible frame. With a 2000-pixel root and r.bottom at 1200, the difference of 800 beats
        // the threshold of 300.
        if (difference > threshold) {
            // keyboard is probably up
            fragment.flag.active = true;
            fragment.extraIndicatorButton.setImageResource(R.drawable.ic_btn_arrow_down);
        } else {
            // keyboard is probably down
            fragment.flag.active = false;
            // Resource 0 removes the image, so the indicator is blank while the keyboard is down.
            fragment.extraIndicatorButton.setImageResource(0);
        }
    }
}
