/*
 * Slot-chain link that claims any row while the timer state is in select state, storing its index,
 * and forwards otherwise. On perform it pauses the indices that getCheckedIndices returns for that
 * row, unless the row is checked and the timer is in name state.
 */
package app.ui.team.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class IndexedToggleBinder implements Action, SlotVisitor {

    //Member variables
    public SplitsViewModel context;
    public Controller selection;
    public int index;
    public SlotVisitor next;


    //Constructor
    public IndexedToggleBinder(SplitsViewModel c, Controller ct) {
        this.context = c;
        this.selection = ct;
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        //Check if the current index is checked
        boolean selected = StopwatchHelper.isIndexChecked(index, context.athleteTeams);

        //Condition based on timer state
        boolean running = context.timerState.isNameState();
        // Pausing is skipped only when both hold. A checked row in name state does nothing, while
        // a checked row outside name state, or an unchecked row in any state, pauses the returned
        // indices.
        if(!selected || !running) {
            List<Integer> checked = StopwatchHelper.getCheckedIndices(context, index, true);
            for(int ind : checked) {
                this.selection.pause(ind);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        boolean valid = context.timerState.isSelectState();
        if(valid) {
            this.index = index;
            holder.action = this;
        }
        else {
            next.visitHolder(holder, index);
        }
    }

    @Override
    public void setNext(SlotVisitor next) {
        this.next = next;
    }

}
