package app.stopwatch.ui.toolbar.states;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.R;

/**
 * Shows the high reset warning and, after a delay, falls back to the low reset warning if the
 * reset is no longer pending and the current split still counts down.
 */
public class ResetWarningBlinkButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    public ButtonVisitor next;

    public ResetWarningBlinkButton(Activity activity, SplitsViewModel model,
                                   SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane,
                R.drawable.ic_btn_reset_warning_high, R.drawable.avd_to_reset_warning_high_from_reset_warning_low);

        // new Handler() binds to the calling thread's Looper, so refreshIcon must run on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        // Each call posts its own delayed check and none is removed, so repeated refreshes each
        // run one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is read again after the delay. The low icon appears only if the reset is
                // no longer pending, is not idle, still counts down and nothing is selected.
                // button is read from the field at run time, so a later tryClaim changes which
                // button is updated.
                if (!model.currentSplit.resetPending && !model.currentSplit.isIdle()
                        && model.currentSplit.isCountingDown() && model.splitState.isEmptyOpen()) {
                    StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane,
                            R.drawable.ic_btn_reset_warning_low, R.drawable.avd_to_reset_warning_low_from_reset_warning_high);
                }
            }
        }, 2225L);
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        if (model.currentSplit.isCountingDown() && model.splitState.isEmptyOpen()
                && model.currentSplit.resetPending) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
