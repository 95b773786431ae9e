/*
 * One link in a ButtonVisitor chain that decides from the shared SplitsViewModel which animated
 * icon the button gets. A match in bindButton stores the button and sets this as the holder's
 * action; a miss delegates to next. perform runs the animation on the stored button.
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

public class MidpointSplitAnimator implements Action, ButtonVisitor
{
    public Activity activity;
    public SplitsViewModel state;
    public SlidingPaneLayout panes;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Matches when wasNoneSelected and isOpenTwo both hold. For example, if wasNoneSelected is
        // false, isOpenTwo is never called and the call goes straight to next.
        if ( state.splitState.wasNoneSelected() &&
             state.splitState.isOpenTwo() )
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    /**
     * Leaves next null, so setNext has to be called before any bindButton that can miss.
     */
    public MidpointSplitAnimator(Activity activity, SplitsViewModel state, SlidingPaneLayout panes)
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
                          R.drawable.ic_split_midpoint,
                          R.drawable.avd_to_midpoint_split_from_match_lists);
    }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
