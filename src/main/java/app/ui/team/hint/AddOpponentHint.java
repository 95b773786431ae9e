/*
 * One link in a chain of holder visitors: in add state the holder takes this object as its action,
 * and otherwise the holder passes down the chain. Performing it clears the label text and shows an
 * add-opponent hint.
 */
package app.ui.team.hint;

import android.widget.TextView;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class AddOpponentHint implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public TextView label;
    public Visitor next;


    //Constructor
    public AddOpponentHint(SplitsViewModel c, TextView lb) {
        this.context = c;
        this.label = lb;
        this.next = null;
    }

    @Override
    public void perform() {
        label.setText("");
        label.setHint("Add Opponent");
    }

    @Override
    public void visitHolder(Holder holder) {
        if(context.timerState.isAddState()) {
            holder.action = this;
        }
        else {
            // Forwarding needs setNext to have been called, because next starts null.
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

}
