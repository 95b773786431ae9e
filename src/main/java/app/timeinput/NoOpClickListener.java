/*
 * Click listener that ignores the fragment it is given and does nothing.
 */
package app.timeinput;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener
{
    public NoOpClickListener(TimeInputFragment controller) {
    }

    @Override
    public void onClick(View button){ }
}
