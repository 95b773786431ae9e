/*
 * Chain link for the milliseconds icon. bindButton claims the button and holder when lapRepository
 * reports isSecondModeThree, and otherwise passes to next. perform sets the icon on the claimed
 * button.
 */
package app.timer.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class MillisecondIconBinder implements Action, ButtonVisitor
{
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public MillisecondIconBinder(SplitsViewModel state)
    {
        this.state = state;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        // Like the deciseconds and centiseconds binders, this reads only the lapRepository mode
        // and nothing from splitState or currentSplit.
        if (state.lapRepository.isSecondModeThree())
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    @Override
    public void perform(){ button.setImageResource(R.drawable.ic_btn_milliseconds); }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
