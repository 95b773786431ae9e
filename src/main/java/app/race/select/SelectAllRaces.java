/*
 * Claims the holder when the session selector has an open page, and otherwise forwards it to the
 * next visitor. Performing it pauses, through the controller, each slot index that
 * StopwatchHelper.collectCheckedLaps returns for the current state; this class changes no
 * selection itself.
 */
package app.race.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class SelectAllRaces implements Action, Visitor {

    public SplitsViewModel state;
    public Controller listView;
    public Visitor next;

    @Override
    public void visitHolder(Holder holder) {
        if(state.sessionSelector.hasOpenPage()){
            holder.action = this;
        }else{
            next.visitHolder(holder);
        }
    }

    public SelectAllRaces(SplitsViewModel splitsViewModel, Controller controller){
        state = splitsViewModel;
        listView = controller;
        next = null;
    }

    @Override
    public void perform() {
        for (int slotIndex : StopwatchHelper.collectCheckedLaps(state))
            listView.pause(slotIndex);
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }
}
