/*
 * Click listener that ignores every click and keeps no reference to the fragment.
 */
package app.ui.results;

import android.view.View;

public class IdleClickListener implements View.OnClickListener {
    public IdleClickListener(ResultsFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
