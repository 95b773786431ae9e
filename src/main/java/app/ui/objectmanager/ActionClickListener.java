/*
 * Handles a click on the first button of the object manager screen. When the session tracker
 * reports an empty open state, it rebinds the toolbar and asks the activity to restore its
 * previous fragment. Otherwise it plays a fixed series of animation chains, all sharing the
 * fragment's holder.
 */
package app.ui.objectmanager;

import android.view.View;
import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.MainActivity;

import app.race.holder.Holder;
import app.ui.toolbar.ToolbarBinder;
import app.stopwatch.helper.StopwatchHelper;

public class ActionClickListener implements View.OnClickListener {
    public final ObjectManagerFragment fragment;

    public ActionClickListener(ObjectManagerFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // In the empty case, only the toolbar is rebound to the fragment's holder before leaving,
        // and none of the chains below run.
        if(fragment.viewModel.sessionTracker.isEmptyOpen()) {
            fragment.toolbarBinder.bindTo(fragment.holder);

            // getActivity is null once the fragment is detached, and the cast fails for any
            // activity other than MainActivity; either exception is printed and the click still
            // returns.
            try {
                ((MainActivity) fragment.getActivity()).restoreLastFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        ToolbarBinder binder = fragment.toolbarBinder;
        Holder holder = fragment.holder;

        ImageButton b1 = fragment.button1;
        ImageButton b2 = fragment.button2;
        ImageButton b3 = fragment.button3;
        ImageButton b4 = fragment.button4;
        ImageButton b5 = fragment.button5;
        ImageButton b6 = fragment.button6;

        StopwatchHelper.playAnimationChain(holder, binder.renameAction, binder.resortAction, binder.holder);

        // Each button chain starts with the button, lists its views, and ends with binder.holder;
        // button5 gets no chain.
        StopwatchHelper.playAnimationChain(holder, b1, binder.lineChartView, binder.deselectView, binder.stopwatchView, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b2, binder.unsortedView, binder.topToBottomView, binder.bottomToTopView, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b3, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b4, binder.selectAllView, binder.clearView, binder.holder);
        StopwatchHelper.playAnimationChain(holder, b6, binder.deleteView, binder.clearView, binder.holder);

        StopwatchHelper.playAnimationChain(holder, binder.unsortedAction, binder.bottomToTopAction, binder.lineChartAction, binder.holder);
    }
}
