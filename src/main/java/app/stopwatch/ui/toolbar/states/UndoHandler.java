/*
 * Shows the undo icon when the split state reports both canUndo and isEmptyOpen, without looking
 * at the timer. When both hold, bindButton stores the button and sets holder.action to this
 * handler; otherwise it forwards to next. perform gives StopwatchHelper the undo icon and the
 * drawable named for a start from nothing.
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

public class UndoHandler implements Action, ButtonVisitor
{
    public Activity            activity;
    public SplitsViewModel         model;
    public SlidingPaneLayout   pane;
    public ImageButton         button;
    public ButtonVisitor       next;

    public UndoHandler(Activity activity, SplitsViewModel model, SlidingPaneLayout pane)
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
                (   model.splitState.canUndo() &&
                        model.splitState.isEmptyOpen()
                );
        // currentSplit is not checked, so this test can also pass in states accepted by the
        // countdown and count-up handlers that require isEmptyOpen. The position of this link in
        // the chain therefore decides which icon wins.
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
                R.drawable.ic_btn_undo,
                R.drawable.avd_to_undo_from_nothing
        );
    }

    @Override
    public void setNext(ButtonVisitor next)
    {
        this.next = next;
    }
}
