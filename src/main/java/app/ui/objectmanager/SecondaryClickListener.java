/*
 * Handles the sixth button's click. It plays the binder's list action chain, then the unsorted,
 * bottom-to-top and line-chart actions chained together, then rebuilds the chains for buttons 1,
 * 3, 4 and 6 with their views. Button2 is left out, as in ModeClickListener.
 */
package app.ui.objectmanager;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.ui.toolbar.ToolbarBinder;
import app.stopwatch.helper.StopwatchHelper;

public class SecondaryClickListener implements View.OnClickListener {
    public final ObjectManagerFragment fragment;

    public SecondaryClickListener(ObjectManagerFragment f) {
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

        StopwatchHelper.playAnimationChain(holder, binder.listAction, binder.holder);
        // This action trio matches the one that closes ActionClickListener and onCreateView, but
        // here it plays before the button chains instead of after them.
        StopwatchHelper.playAnimationChain(holder, binder.unsortedAction, binder.bottomToTopAction, binder.lineChartAction, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b1, binder.lineChartView, binder.deselectView, binder.stopwatchView, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b3, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b4, binder.selectAllView, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b6, binder.deleteView, binder.clearView, binder.holder);
    }
}
