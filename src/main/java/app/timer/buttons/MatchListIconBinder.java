/*
 * Chain link that shows the list-match icon. bindButton claims the button and the holder when the
 * split is inactive, pages exist and isEmptyOpen holds, otherwise it forwards to next. perform
 * then sets the image on the claimed button.
 */
package app.timer.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class MatchListIconBinder implements Action, ButtonVisitor
{
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public MatchListIconBinder(SplitsViewModel state)
    {
        this.state = state;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // The three checks short-circuit left to right, so an active split skips both splitState
        // calls.
        if ( !state.currentSplit.active &&
             state.splitState.hasPages() &&
             state.splitState.isEmptyOpen())
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    @Override
    public void perform(){ button.setImageResource(R.drawable.ic_btn_list_match); }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
