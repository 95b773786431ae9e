/*
 * Chain link that claims a holder in count state unless the clear state also holds. When
 * performed, it marks the lap index and selects every entry not yet selected, starting the timer
 * state once for each. It then pauses entries through the controller.
 */
package app.ui.team.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.select.Selector;

import java.util.ArrayList;
import java.util.List;

public class PendingSelectionBinder implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public Controller selection;
    public Visitor next;


    //Constructor
    public PendingSelectionBinder(SplitsViewModel c, Controller ct) {
        this.context = c;
        this.selection = ct;
        this.next = null;
    }

    @Override
    public void perform() {
        context.timerState.markLapIndex();
        List<Integer> unselected = new ArrayList<>();
        //Select every unselected entry and remember its position
        int index = 0;
        for(Selector s : context.athleteTeams) {
            if(!s.isSelected()) {
                s.select(true);
                context.timerState.start();
                // The positions recorded here are only the newly selected ones, which the
                // non-focus branch below pauses.
                unselected.add(index);
            }
            index++;
        }
        boolean selFocus = context.timerState.lapIndex == 1;
        if(selFocus) {
            // With lapIndex 1, positions 0 up to lapCount minus one are paused whatever their
            // earlier selection; e.g. lapCount 3 pauses 0, 1 and 2. Otherwise only the newly
            // selected positions are paused.
            for(int i = 0; i < context.timerState.lapCount; i++) {
                selection.pause(i);
            }
        }
        else {
            for(int other : unselected) {
                selection.pause(other);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder) {
        if(context.timerState.isCountState() && !context.timerState.isClearState()) {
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
