/*
 * Picks the low reset-warning icon for the toolbar button while a countdown runs with no reset
 * pending and the split state reports isEmptyOpen. Each handler in this package is one link in a
 * chain: bindButton either claims the button and registers itself as the holder's action, or it
 * forwards to next, so setNext must be called before that. perform later applies the two drawable
 * ids through StopwatchHelper.
 */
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

public class ResetWarningLowFromStopHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel         model;
    public SlidingPaneLayout   pane;
    /**
     * Stays null until bindButton claims a button, and perform passes whatever is stored here.
     */
    public ImageButton         button;
    public ButtonVisitor       next;

    public ResetWarningLowFromStopHandler(
            Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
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
                (   model.currentSplit.isCountingDown() &&
                        ! model.currentSplit.resetPending    &&
                        model.splitState.isEmptyOpen()
                );
        // ResetWarningLowHandler only adds wasPartlySelected to this test, so every state it
        // accepts also passes here, and their order in the chain decides which one claims the
        // button.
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
        StopwatchHelper.setButtonIconIfOpen(
                activity, this.button, this.pane,
                R.drawable.ic_btn_reset_warning_low,
                R.drawable.avd_to_reset_low_warning_from_stop
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
