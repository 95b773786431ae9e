/*
 * A ButtonVisitor chain link that decides, from the shared SplitsViewModel, whether this animated
 * icon change applies to the button. A match records the button and sets this as the holder's
 * action; a miss forwards both to next. perform then animates the recorded button.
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

public class NavRaceSelectAnimator implements Action, ButtonVisitor
{
    public Activity activity;
    public SplitsViewModel state;
    public SlidingPaneLayout panes;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Matches with wasNoneSelected false and isEmptyOpen true. For example, if wasNoneSelected
        // is true the test fails at once and isEmptyOpen is never called.
        if ( !state.splitState.wasNoneSelected() &&
             state.splitState.isEmptyOpen() )
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    /**
     * next starts null and must be supplied through setNext before a bind can miss.
     */
    public NavRaceSelectAnimator(Activity activity, SplitsViewModel state, SlidingPaneLayout panes)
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
                          R.drawable.ic_btn_nav_race,
                          R.drawable.avd_to_nav_race_actives_from_delete_select );
    }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
