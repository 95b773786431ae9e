/*
 * Selects every race that is not yet selected, opening one page on the session selector and
 * activating the run for each one, then pauses slots through the controller. It claims the holder
 * only when the selector has no open page, and otherwise forwards the holder to the next visitor.
 */
package app.race.select;

import app.race.active.ActiveRace;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

import java.util.ArrayList;
import java.util.List;

public class InvertSelection implements Action, Visitor {

    public SplitsViewModel state;
    public Controller listView;
    public Visitor next;

    @Override
    public void visitHolder(Holder holder) {
        if(!state.sessionSelector.hasOpenPage()){
            holder.action = this;
        }else{
            next.visitHolder(holder);
        }
    }

    public InvertSelection(SplitsViewModel splitsViewModel, Controller controller){
        state = splitsViewModel;
        listView = controller;
        next = null;
    }

    @Override
    public void perform() {
        state.sessionSelector.markCurrent();
        List<Integer> showSelections = new ArrayList<>();
        int index = 0;
        for (ActiveRace session: state.sessions){
            // Only races not selected are selected and activated; selected races keep their state and
            // stay out of showSelections.
            if(!session.selected){
                session.select(true);
                state.sessionSelector.openPage();
                showSelections.add(index);
                state.setRunActive(session, true);
            }

            // index counts selected races too, so recorded positions match indices in state.sessions.
            index++;
        }

        // If isLastClosed holds after the loop, slots 0 to count minus one are all paused;
        // otherwise only the newly selected slots are. With selected flags [true, false, false],
        // showSelections becomes [1, 2] and two pages are opened.
        if(state.sessionSelector.isLastClosed()){
            for(index = 0; index < state.sessionSelector.count; index++){
                listView.pause(index);
            }
        }else{
            for (int slotIndex : showSelections){
                listView.pause(slotIndex);
            }
        }
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
