/*
 * Chooses the low reset-warning icon, with the drawable named for a start from select-all-lines.
 * It applies to a running countdown with no reset pending where the split state was partly
 * selected and now reports isEmptyOpen. bindButton claims the button by storing it and setting
 * holder.action to this handler, or else forwards to next. perform then hands both drawable ids to
 * StopwatchHelper.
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

public class ResetWarningLowHandler implements Action, ButtonVisitor
{
    public Activity        activity;
    public SplitsViewModel model;
    public SlidingPaneLayout   pane;
    public ImageButton     button;
    /**
     * Null until setNext links the chain, and bindButton calls through it whenever its test fails.
     */
    public ButtonVisitor   next;

    public ResetWarningLowHandler(Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
    {
        this.activity        = activity;
        this.model           = model;
        this.pane            = pane;
        this.button          = null;
        this.next            = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Claim the button when this state applies, otherwise pass it down the chain
        boolean flagCondition =
                (   model.currentSplit.isCountingDown() &&
                        ! model.currentSplit.resetPending    &&
                        model.splitState.wasPartlySelected() &&
                        model.splitState.isEmptyOpen()
                );
        // Example: counting down, no reset pending, wasPartlySelected true and isEmptyOpen true
        // claims the button. The same state with wasPartlySelected false falls through to next,
        // and ResetWarningLowFromStopHandler would accept it.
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
                R.drawable.avd_to_reset_warning_low_from_select_all_lines
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
