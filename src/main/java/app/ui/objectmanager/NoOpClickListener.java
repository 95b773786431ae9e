/*
 * Click handler that ignores its fragment and does nothing on click.
 */
package app.ui.objectmanager;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ObjectManagerFragment f) {}

    @Override
    public void onClick(View v) {}
}
