/*
 * Chain link that shows the nav-race icon. When isEmptyOpen and hasLaps both hold, bindButton
 * keeps the button and becomes the holder's action; otherwise next takes the call. perform sets
 * the image.
 */
package app.timer.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class NavRaceIconBinder implements Action, ButtonVisitor
{
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public NavRaceIconBinder(SplitsViewModel state)
    {
        this.state = state;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // currentSplit is not consulted, so this matches whether the split is active or inactive.
        if ( state.splitState.isEmptyOpen() &&
             state.timerState.hasLaps())
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    @Override
    public void perform(){ button.setImageResource(R.drawable.ic_btn_nav_race); }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
