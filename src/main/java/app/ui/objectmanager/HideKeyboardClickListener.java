/*
 * Passes a click straight to the fragment's hideKeyboard, which acts only while the keyboard flag
 * is active.
 */
package app.ui.objectmanager;

import android.view.View;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final ObjectManagerFragment fragment;

    public HideKeyboardClickListener(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }
}
