/*
 * Visitor link that always claims the holder and ignores setNext, so it ends a chain. perform
 * pauses every checked lap, adds a session, then selects, opens and starts the session it treats
 * as newest.
 */
package app.ui.actions;

import app.race.active.ActiveRace;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class DeleteSelectedAction
        implements Action, Visitor {

    public SplitsViewModel model;
    public Controller controller;

    public DeleteSelectedAction(SplitsViewModel splitsViewModel, Controller theController) {
        model = splitsViewModel;
        controller = theController;
    }

    @Override
    public void visitHolder(Holder callback) {
        callback.action = this;
    }

    /*
     * (Visitor) Do nothing;
     */
    @Override
    public void setNext(Visitor nextLink) {
        // no impl
    }

    @Override
    public void perform() {
        List<Integer> selectedLaps = StopwatchHelper.collectCheckedLaps(model);
        for (int lapIndex : selectedLaps) {
            controller.pause(lapIndex);
        }
        StopwatchHelper.addSession(model);
        List<ActiveRace> activeRaces = model.sessions;
        // count - 1 is used as the newest session's index for selecting and starting. With a count
        // of 3 that is session 2, so count must already include the added session.
        activeRaces.get(model.sessionSelector.count - 1).select(true);
        model.sessionSelector.openPage();
        controller.startAt(model.sessionSelector.count - 1);
    }
}
