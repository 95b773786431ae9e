/*
 * Chain link that claims a holder while the timer state is in reset state and forwards it
 * otherwise. Performing it pauses, through the controller, each index that the helper's
 * getSelectedIndices returns for the view model with false.
 */
package app.ui.team.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class ResetSelectionBinder implements Action, Visitor {

    //Member variables
    public SplitsViewModel context;
    public Controller selection;
    public Visitor next;


    //Constructor
    public ResetSelectionBinder(SplitsViewModel c, Controller ct) {
        this.context = c;
        this.selection = ct;
        this.next = null;
    }

    @Override
    public void perform() {
        List<Integer> paused = StopwatchHelper.getSelectedIndices(context, false);
        for(int index : paused) {
            selection.pause(index);
        }
    }

    @Override
    public void visitHolder(Holder holder) {
        // Placement in the chain matters: if an earlier link's condition also matches, that link
        // takes the holder first and this check is never reached.
        if(context.timerState.isResetState()) {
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
