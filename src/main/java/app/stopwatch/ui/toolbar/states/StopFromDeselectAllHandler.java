/*
 * Returns the button to the stop icon when the split counts up and a selection of all lines has
 * been cleared. In bindButton it claims the button and becomes the holder's action, or it passes
 * the request to next. perform then gives StopwatchHelper the stop icon and the drawable named for
 * a start from the deselect-all command.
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

public class StopFromDeselectAllHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel     model;
    public SlidingPaneLayout   pane;
    /**
     * Set only by a successful bindButton and read by perform, so perform relies on the button
     * having been claimed first.
     */
    public ImageButton         button;
    public ButtonVisitor       next;

    public StopFromDeselectAllHandler(
            Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
    {
        this.activity = activity;
        this.model    = model;
        this.pane     = pane;
        this.button   = null;
        this.next     = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Claim the button when this state applies, otherwise pass it down the chain
        boolean flagCondition =
                (   model.currentSplit.isCountingUp()   &&
                        model.splitState.wasAllSelected() &&
                        model.splitState.selectionCleared()
                );
        // Example: counting up with wasAllSelected and selectionCleared both true claims the
        // button. The same clearing during a countdown fails on isCountingUp and continues down
        // the chain.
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
                R.drawable.avd_to_stop_from_deselect_all_cmd
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
