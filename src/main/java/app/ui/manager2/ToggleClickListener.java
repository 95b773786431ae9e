/*
 * Click handler that does nothing but ask the owning fragment to hide the keyboard.
 */
package app.ui.manager2;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public ToggleClickListener(ObjectManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }
}
