/*
 * Chain link that clears the button image when the current split is active. In that case
 * bindButton claims the button and holder; otherwise it passes them to next. perform sets the
 * image later.
 */
package app.timer.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class BlankIconBinder implements Action, ButtonVisitor
{
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public BlankIconBinder(SplitsViewModel state)
    {
        this.state = state;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder)
    {
        if (state.currentSplit.active)
        {
            this.button = button;
            holder.action = this;
        }
        else { next.bindButton(button, holder); }
    }

    @Override
    public void perform(){ button.setImageResource(0); }

    @Override
    public void setNext(ButtonVisitor next){ this.next = next; }
}
