/*
 * On click, calls reset on the panel's focusButtons and does nothing else.
 */
package app.ui.adapter;

import android.view.View;

public class RunActionListener implements View.OnClickListener {

    public final ObjectManagerFragment panel;

    public RunActionListener(ObjectManagerFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.focusButtons.reset();
    }
}
