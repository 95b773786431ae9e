/*
 * Handles lap selection as one link in a chain of SlotVisitor handlers. visitHolder claims the
 * Holder, recording the visited index, when the event repository allows lap selection, and
 * otherwise forwards to the handler given to setNext. perform then gets lap numbers for that index
 * from StopwatchHelper.selectExclusive and pauses each one through the Controller.
 */
package app.ui.results.nav.select;

import app.stopwatch.helper.StopwatchHelper;
import app.race.listener.SlotVisitor;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

public class LapSelectAction implements Action, SlotVisitor {
    public SplitsViewModel model;
    public Controller selection;
    public int index;
    public LapSelectAction(SplitsViewModel viewModel, Controller lapController) {
        model = viewModel;
        selection = lapController;
        index = -1;
        nextHandler = null;
    }
    public SlotVisitor nextHandler;
    @Override public void setNext(SlotVisitor visitor) { nextHandler = visitor; }

    /**
     * Does nothing when the stored index is already checked and the repository is in
     * single-selection mode. The index stays -1 until visitHolder claims a holder.
     */
    @Override public void perform() {
        if (!(StopwatchHelper.isIndexChecked(index, model.eventSplits)
                && model.eventRepository.isSingleSelection()))
            for (final int lap : StopwatchHelper.selectExclusive(model.eventSplits, model.eventRepository,
                index, true))
                selection.pause(lap);
    }

    // Take the holder when the repository allows it, else pass it on.
    @Override public void visitHolder(Holder holder, int index) {
        // nextHandler is null until setNext is called, so it must be set before a holder is
        // visited while lap selection is off.
        if (model.eventRepository.allowsLapSelection()) {
            this.index = index;
            holder.action = this;
        }
        else nextHandler.visitHolder(holder, index);
    }
}
