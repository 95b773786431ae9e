/*
 * Returns the button to the stop icon when the split counts up and a partly selected state has
 * become one that reports isEmptyOpen. bindButton claims the button or forwards to next. perform
 * then hands StopwatchHelper the stop icon and the drawable named for a start from
 * select-all-lines.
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

public class StopFromSelectAllHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel         model;
    public SlidingPaneLayout   pane;
    public ImageButton         button;
    /**
     * Null until setNext links the chain, and a false test in bindButton calls through it.
     */
    public ButtonVisitor       next;

    public StopFromSelectAllHandler(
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
                (   model.currentSplit.isCountingUp()   &&
                        model.splitState.wasPartlySelected() &&
                        model.splitState.isEmptyOpen()
                );
        // Both selection tests differ from StopFromDeselectAllHandler. The earlier state must be
        // partly selected rather than all selected, and the current one must report isEmptyOpen
        // rather than selectionCleared.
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
                R.drawable.ic_btn_stop,
                R.drawable.avd_to_stop_from_select_all_lines
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
