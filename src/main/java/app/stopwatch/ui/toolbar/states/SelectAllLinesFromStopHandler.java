/*
 * Shows the select-all-lines icon when the split counts up and the selection changes from none
 * selected to partly selected. bindButton either keeps the button and sets itself as the holder's
 * action or defers to next, so the chain must be linked with setNext before any button is bound.
 * perform then passes two drawable ids to StopwatchHelper.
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

public class SelectAllLinesFromStopHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel     model;
    public SlidingPaneLayout   pane;
    public ImageButton         button;
    public ButtonVisitor       next;

    public SelectAllLinesFromStopHandler(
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
                        model.splitState.wasNoneSelected() &&
                        model.splitState.isPartlySelected()
                );
        // isCountingUp is what separates this link from SelectAllLinesFromResetWarningHandler,
        // which tests the same selection change during a countdown. Both use the same
        // ic_btn_select_all_lines icon.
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
                R.drawable.ic_btn_select_all_lines,
                R.drawable.avd_to_select_all_lines_from_stop
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
