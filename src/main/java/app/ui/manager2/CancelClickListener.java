/*
 * Click handler that forwards each press to the fragment's button controller to clear. The clicked
 * view is not used.
 */
package app.ui.manager2;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public CancelClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.buttonController.clear();
    }
}
