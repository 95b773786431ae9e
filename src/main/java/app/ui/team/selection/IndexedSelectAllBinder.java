/*
 * Slot-chain link that claims a holder for a row whose team entry is not checked, remembering that
 * row index. When performed, it marks the lap index and toggles the row through the callback
 * variant of the helper. It then pauses either the positions from getCheckedPositions or just that
 * row, depending on the resulting lap index.
 */
package app.ui.team.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class IndexedSelectAllBinder implements Action, SlotVisitor {

    //Member variables
    public SplitsViewModel context;
    public Controller selection;
    public int index;
    public SlotVisitor next;


    //Constructor
    public IndexedSelectAllBinder(SplitsViewModel c, Controller ct) {
        this.context = c;
        this.selection = ct;
        // -1 means no row is bound yet; visitHolder sets the real index before the holder can run
        // perform.
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        context.timerState.markLapIndex();
        StopwatchHelper.toggleItemAtCallback(index, context.athleteTeams, context.timerState);
        // A lapIndex of 1 after marking and toggling pauses every position getCheckedPositions
        // returns. Any other value pauses only the stored row, e.g. lapIndex 2 with index 4 pauses
        // just row 4.
        boolean selFocus = context.timerState.lapIndex == 1;
        List<Integer> indices;
        if(selFocus) {
            indices = StopwatchHelper.getCheckedPositions(context.athleteTeams, false);
            for(int cursor : indices) {
                selection.pause(cursor);
            }
        }
        else {
            selection.pause(index);
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        boolean notChecked = !StopwatchHelper.isIndexChecked(index, context.athleteTeams);
        if(notChecked){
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
