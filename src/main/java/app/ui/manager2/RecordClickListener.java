/*
 * Routes a click by the tracker's text-entry mode. When text entry is enabled, it sets
 * fragment.restored and asks MainActivity to navigateTo(7). Otherwise it has the button controller
 * stop.
 */
package app.ui.manager2;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class RecordClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public RecordClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.viewModel.splitTracker.isTextEntryEnabled()) {
            fragment.restored = true;
            // Any exception is printed and swallowed, including a failed cast when the activity is
            // not a MainActivity. In that case restored stays true.
            try {
                ((MainActivity) fragment.getActivity()).navigateTo(7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment.buttonController.stop();
        }
    }
}
