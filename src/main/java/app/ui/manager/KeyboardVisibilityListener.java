/*
 * On each layout pass, judges from the visible window frame whether the soft keyboard is open,
 * stores the result in keyboardState.active for hideKeyboard, and sets or clears the indicator
 * icon.
 */
package app.ui.manager;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanmetor.multiathletestopwatch.R;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ObjectManagerFragment fragment;

    public KeyboardVisibilityListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        Rect rect = new Rect();

        fragment.rootLayout.getWindowVisibleDisplayFrame(rect);

        int screenHeight =
                fragment.rootLayout.getRootView().getHeight();

        // Example: a 2000 px root view with the frame ending at 1200 leaves 800 px hidden, above
        // the 300 px limit, so the keyboard counts as open.
        double diffHeight = screenHeight - rect.bottom;
        double maxDiffHeight = 0.15 * screenHeight;

        // the keyboard counts as shown when it covers more than 15% of the screen
        if (diffHeight > maxDiffHeight) {

            fragment.keyboardState.active = true;

            fragment.indicatorButton.setImageResource(R.drawable.ic_btn_arrow_down);

        } else {

            fragment.keyboardState.active = false;

            fragment.indicatorButton.setImageResource(0);
        }
    }
}
