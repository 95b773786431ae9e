/*
 * Chain link that makes itself the holder's action only while the timer state is in select state
 * and still allows choosing an opponent. Performing it clears the input and hints to select one.
 */
package app.ui.team.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectOpponentHint implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public EditText input;
    public Visitor next;


    //Constructor
    public SelectOpponentHint(SplitsViewModel c, EditText ti) {
        this.context = c;
        this.input = ti;
        this.next = null;
    }

    @Override
    public void perform() {
        //Set the text input for selecting opponents
        input.setText("");
        input.setHint("Select Opponent");
    }

    @Override
    public void visitHolder(Holder holder) {
        // Both checks must pass: in select state with canSelectOpponent false, the holder is
        // forwarded to the next link instead.
        if(context.timerState.isSelectState() && context.timerState.canSelectOpponent()) {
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
