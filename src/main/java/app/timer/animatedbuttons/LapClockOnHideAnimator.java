/*
 * Chooses the hide animation as one link of a ButtonVisitor chain, reading the shared
 * SplitsViewModel. On a match bindButton keeps the button and sets itself as the holder's action;
 * otherwise next handles the call. perform animates the kept button, passing 0 in the static
 * drawable slot.
 */
package app.timer.animatedbuttons;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class LapClockOnHideAnimator implements Action, ButtonVisitor
{
    public Activity activity;
    public SplitsViewModel state;
    public SlidingPaneLayout panes;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // These are LapClockOnAnimator's three checks plus hasLaps, so if both sit in one chain
        // this link must come first or it is never reached.
        if ( state.currentSplit.active &&
             !state.splitState.wasNoneSelected() &&
             state.splitState.isEmptyOpen() &&
             state.timerState.hasLaps() )
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    public LapClockOnHideAnimator(Activity activity, SplitsViewModel state, SlidingPaneLayout panes)
    {
        this.activity = activity;
        this.state = state;
        this.panes = panes;
        this.button = null;
        this.next = null;
    }

    @Override
    public void perform()
    {
        StopwatchHelper.animateButtonIcon(activity, button, panes,
                          0,
                          R.drawable.avd_to_nothing_from_lap_clock_on);
    }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
