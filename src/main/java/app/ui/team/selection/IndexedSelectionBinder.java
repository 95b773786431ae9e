/*
 * Slot-chain link for rows whose team entry is already checked: it stores the row index and
 * becomes the holder's action, and otherwise forwards the holder and index. Performing it marks
 * the lap index, toggles the row, pauses that row, and pauses further positions when the lap index
 * is 2.
 */
package app.ui.team.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class IndexedSelectionBinder implements Action, SlotVisitor {

    //Member variables
    public SplitsViewModel context;
    public Controller selection;
    public int index;
    public SlotVisitor next;


    //Constructor
    public IndexedSelectionBinder(SplitsViewModel c, Controller ct) {
        this.context = c;
        this.selection = ct;
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        context.timerState.markLapIndex();
        StopwatchHelper.toggleItemAt(index, context.athleteTeams, context.timerState);
        selection.pause(index);
        // The row itself is always paused first. With lapIndex 2 the positions from
        // getCheckedPositions are paused as well, so the row may receive pause twice if it is
        // among them.
        boolean selFocus = context.timerState.lapIndex == 2;
        if(selFocus) {
            List<Integer> checked = StopwatchHelper.getCheckedPositions(context.athleteTeams, false);
            for(int other : checked) {
                selection.pause(other);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        if(StopwatchHelper.isIndexChecked(index, context.athleteTeams)){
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
