/*
 * Handles athlete selection as one link in a chain of Visitor handlers. visitHolder claims the
 * Holder when the event repository allows athlete selection, and otherwise forwards to the handler
 * given to setNext. perform passes each index returned by StopwatchHelper.clearCheckedItems to the
 * Controller's pause.
 */
package app.ui.results.nav.select;

import app.stopwatch.helper.StopwatchHelper;
import app.race.listener.Visitor;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

public class PlayerSelectAction implements Action, Visitor {
    public SplitsViewModel model;
    public Controller selection;
    public PlayerSelectAction(SplitsViewModel viewModel, Controller playerController) {
        model = viewModel;
        selection = playerController;
        nextHandler = null;
    }

    public Visitor nextHandler;
    @Override public void setNext(Visitor visitor) { nextHandler = visitor; }

    @Override public void perform() {
        for (final int index : StopwatchHelper.clearCheckedItems(model.eventSplits, model.eventRepository))
            selection.pause(index);
    }

    // Take the holder when the repository allows it, else pass it on.
    @Override public void visitHolder(Holder holder) {
        // When athlete selection is off, nextHandler must already have been set through setNext,
        // since it starts null.
        if (model.eventRepository.allowsAthleteSelection()) holder.action = this;
        else nextHandler.visitHolder(holder);
    }
}
