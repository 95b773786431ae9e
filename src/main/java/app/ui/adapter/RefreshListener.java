/*
 * Hides the panel's keyboard on click and does nothing else.
 */
package app.ui.adapter;

import android.view.View;

public class RefreshListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public RefreshListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hideKeyboard();
    }
}
