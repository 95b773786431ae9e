/*
 * Shows the select-all-lines icon when the selection goes from all selected to partly selected,
 * whatever the timer is doing. bindButton claims the button by storing it and naming itself the
 * holder's action, or else forwards to next. perform applies ic_select_all_lines with the drawable
 * named for a start from deselect-all-lines.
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

public class SelectAllLinesHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel model;
    public SlidingPaneLayout   pane;
    /**
     * Null until bindButton claims a button; perform reads it from here.
     */
    public ImageButton         button;
    public ButtonVisitor       next;

    public SelectAllLinesHandler(Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
    {
        this.activity   = activity;
        this.model      = model;
        this.pane       = pane;
        this.next       = null;
        this.button     = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Claim the button when this state applies, otherwise pass it down the chain
        boolean flagCondition =
                (
                        model.splitState.wasAllSelected() &&
                                model.splitState.isPartlySelected()
                );
        // No currentSplit check is made, so this link claims the all-to-partly change both while
        // counting up and while counting down.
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
                R.drawable.ic_select_all_lines,
                R.drawable.avd_to_select_all_lines_from_deselect_all_lines
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
