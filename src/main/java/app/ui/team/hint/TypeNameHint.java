package app.ui.team.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class TypeNameHint implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public EditText input;
    public Visitor next;


    //Constructor
    public TypeNameHint(SplitsViewModel c, EditText ti) {
        this.context = c;
        this.input = ti;
        this.next = null;
    }

    @Override
    public void perform() {
        input.setText("");
        //Use the label of the first selected entry, otherwise the default hint
        String hint = "Type Name";
        // Only the first selected team is used, and the break stops later selected teams from
        // replacing its label. If no team is selected, the default hint stays.
        for(OpponentInfo t : context.athleteTeams) {
            if(((Opponent) t).selected) {
                // The number returned by countEntriesWithId is used directly as an index into
                // athletes.
                int index = StopwatchHelper.countEntriesWithId(t, context.athletes);
                hint = context.athletes.get(index).label;
                break;
            }
        }
        input.setHint(hint);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(context.timerState.isNameState()) {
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
