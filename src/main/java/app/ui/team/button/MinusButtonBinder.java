/*
 * Links into a chain of button visitors: bindButton keeps the button and claims the holder when
 * the shared timer state is in minus state, and otherwise hands both to the next link. A later
 * perform call shows the minus icon on the kept button.
 */
package app.ui.team.button;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class MinusButtonBinder implements Action, ButtonVisitor {

    //Member variables
    public SplitsViewModel context;
    public ImageButton button;
    public ButtonVisitor next;


    //Constructor
    public MinusButtonBinder(SplitsViewModel c) {
        this.context = c;
        // Stays null until a bind in minus state, so perform needs a prior claiming bindButton
        // call.
        button = null;
        next = null;
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_minus);
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if(context.timerState.isMinusState()) {
            this.button = button;
            holder.action = this;
        }
        else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
