/*
 * Handles the second button's click by playing three animation chains on the fragment's shared
 * holder. The first is the binder's page action, the second its page-switch and page-alpha
 * actions, and the third button2 with its sort-order views ending in clearView.
 */
package app.ui.objectmanager;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.ui.toolbar.ToolbarBinder;
import app.stopwatch.helper.StopwatchHelper;

public class ExtraRowClickListener implements View.OnClickListener {
    public final ObjectManagerFragment fragment;

    public ExtraRowClickListener(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        ToolbarBinder binder = fragment.toolbarBinder;
        Holder holder = fragment.holder;

        ImageButton b1 = fragment.button1;
        ImageButton b2 = fragment.button2;
        ImageButton b3 = fragment.button3;
        ImageButton b4 = fragment.button4;
        ImageButton b5 = fragment.button5;
        ImageButton b6 = fragment.button6;

        StopwatchHelper.playAnimationChain(holder, binder.pageAction, binder.holder);
        StopwatchHelper.playAnimationChain(holder, binder.pageSwitchAction, binder.pageAlphaAction, binder.holder);
        // Only button2 is re-chained by this click; the other buttons' chains are not touched.
        StopwatchHelper.playAnimationChain(holder, b2, binder.unsortedView, binder.topToBottomView, binder.bottomToTopView, binder.clearView, binder.holder);
    }
}
