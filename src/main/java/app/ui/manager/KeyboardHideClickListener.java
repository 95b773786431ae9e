/*
 * Lets the indicator button hide the soft keyboard through the fragment, which acts only while
 * keyboardState marks it shown.
 */
package app.ui.manager;

import android.view.View;

public class KeyboardHideClickListener implements View.OnClickListener {

    public final ObjectManagerFragment fragment;

    public KeyboardHideClickListener(ObjectManagerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.hideKeyboard();
    }
}
