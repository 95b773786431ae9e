/*
 * Reacts as the sliding pane is dragged: it fades the left shadow and the lower background as the
 * panel opens. It submits the input once the offset passes 0.4 and shows the current race
 * fragments once it passes 0.51. The isLocked and isPaused flags make each of those two steps run
 * once.
 */
package app.timeinput;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class PanelSlideListener implements SlidingPaneLayout.PanelSlideListener {

    public final TimeInputFragment fragment;

    public PanelSlideListener(TimeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelOpened(View panel) {
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Fades to zero near offset 0.75: at 0.5, alpha is 1 - 0.67 = 0.33, and at 0.75 it is
        // about -0.005, so the shadow gets 0.
        float alpha = 1f - (slideOffset * 1.34f);
        if (alpha > 0) {
            fragment.imageViewShadowLeftPanel.setAlpha(alpha);
        } else {
            fragment.imageViewShadowLeftPanel.setAlpha(0f);
        }
        fragment.viewBackgroundBelow.setAlpha(alpha - 0.6f);
        if (slideOffset > 0.51 && !fragment.isPaused) {
            try {
                ((MainActivity) fragment.getActivity()).showCurrentRaceFragments();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.isPaused = true;
        }
        // Submit has the lower threshold, so on a steady drag the input is submitted before the
        // race fragments are shown.
        if (slideOffset > 0.4 && !fragment.isLocked) {
            TimeInputFragment.submit(fragment);
            fragment.isLocked = true;
        }
    }

    @Override
    public void onPanelClosed(View panel) {
    }
}
