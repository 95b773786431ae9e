/*
 * Chain link that claims a holder while the timer state is in count state and otherwise forwards
 * it. When performed, it empties the input and hints how many opponents are selected.
 */
package app.ui.team.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class OpponentCountInput implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public EditText input;
    public Visitor next;


    //Constructor
    public OpponentCountInput(SplitsViewModel c, EditText ti) {
        this.context = c;
        this.input = ti;
        this.next = null;
    }

    @Override
    public void perform() {

        input.setText("");
        // The count comes from the timer state's currentLap, so a currentLap of 3 gives the hint
        // "3 Opponents Selected".
        String hint = context.timerState.currentLap + " Opponents Selected";
        input.setHint(hint);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(context.timerState.isCountState()) {
            holder.action = this;
        }
        else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

}
