/*
 * On click, moves to destination 6 of MainActivity, but only while one page is open in the session
 * tracker.
 */
package app.ui.objectmanager;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class LockClickListener implements View.OnClickListener {
    public final ObjectManagerFragment fragment;

    public LockClickListener(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if(fragment.viewModel.sessionTracker.isOpenOnePage()) {
            // Set first so the fragment's onPause skips its sort chain during this navigation.
            fragment.navigating = true;

            try {
                ((MainActivity) fragment.getActivity()).navigateTo(6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
