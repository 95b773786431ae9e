package app.stopwatch.ui.toolbar.states;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * Countdown with a reset pending and timerState at warning high. Because a pending reset is
 * required, this test never passes together with the low-warning links, which all require none. Selection state
 * is not tested at all.
 */
public class ResetWarningHighHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel     model;
    public SlidingPaneLayout   pane;
    public ImageButton         button;
    public ButtonVisitor       next;

    public ResetWarningHighHandler(Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
    {
        this.activity   = activity;
        this.model      = model;
        this.pane       = pane;
        this.button     = null;
        this.next       = null;
    }
    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Claim the button when this state applies, otherwise pass it down the chain
        boolean flagCondition =
                (   model.currentSplit.resetPending      &&
                        model.currentSplit.isCountingDown()
                );
        // A failed test forwards to next, so setNext must come first.
        if (flagCondition)
        {
            this.button = button;
            holder.action = this;
        }
        else
            next.bindButton(button, holder);
    }

    @Override
    public void perform()
    {
        // The animated drawable's name says it starts from the low-warning icon.
        StopwatchHelper.setButtonIconIfOpen(
                activity, this.button, this.pane,
                R.drawable.ic_btn_reset_warning_high,
                R.drawable.avd_to_reset_warning_high_from_reset_warning_low
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
