/*
 * Click handler that forwards each press to the fragment's button controller to create an item.
 * The clicked view is not used.
 */
package app.ui.manager2;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ActionClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.buttonController.createItem();
    }
}
