package app.ui.adapter;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanmetor.multiathletestopwatch.R;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ObjectManagerFragment panel;

    public KeyboardLayoutListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        panel.rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = panel.rootLayout.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        // Gaps under 15% of the root height, such as a navigation bar, count as no keyboard: root
        // 2000 and bottom 1400 give 600 > 300, so shown.
        if (keypadHeight > screenHeight * 0.15) {
            panel.keyboardFlag.active = true;
            panel.extraIndicatorButton.setImageResource(R.drawable.ic_btn_arrow_down);
        } else {
            panel.keyboardFlag.active = false;
            panel.extraIndicatorButton.setImageResource(0);
        }
    }
}
