/*
 * Shows the select-all-lines icon when a countdown is running with no reset pending and the
 * selection moves from none selected to partly selected. Like the other handlers here, it either
 * claims the button in bindButton, keeping it for perform, or passes the call to next.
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

public class SelectAllLinesFromResetWarningHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel         model;
    public SlidingPaneLayout   pane;
    public ImageButton         button;
    public ButtonVisitor       next;

    public SelectAllLinesFromResetWarningHandler(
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
                        ! model.currentSplit.resetPending        &&
                        model.splitState.wasNoneSelected()  &&
                        model.splitState.isPartlySelected()
                );
        // Only the move from none to partly selected passes. A countdown moving from all selected
        // to partly selected fails here, and SelectAllLinesHandler, which checks no timer state,
        // would accept it further on.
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
        // This uses the same ic_btn_select_all_lines icon as SelectAllLinesFromStopHandler but a
        // drawable named for a start from reset-warning-low. It needs a prior successful
        // bindButton, since button is null before then.
        StopwatchHelper.setButtonIconIfOpen(
                activity, this.button, this.pane,
                R.drawable.ic_btn_select_all_lines,
                R.drawable.avd_to_select_all_lines_from_reset_warning_low
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }

}
