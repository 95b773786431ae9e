/*
 * Visitor step that claims a holder slot when the run repository has open pages and otherwise
 * forwards it to the next visitor, which must be set through setNext before such a visit.
 * Performing the action clears checked items through the helper and calls pause on the controller
 * for each index it returns.
 */
package app.ui.nav.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class ItemSelectionController implements Action, Visitor {
    public ItemSelectionController(SplitsViewModel host, Controller selector) {
        this.host = host;
        this.selector = selector;
        this.nextHandler = null;
    }

    @Override
    public void visitHolder(Holder slot) {
        if (host.runRepository.hasOpenPages()) {
            slot.action = this;
        } else {
            nextHandler.visitHolder(slot);
        }
    }

    @Override
    public void perform() {
        for (int i : StopwatchHelper.clearCheckedItems(host.filteredRuns, host.runRepository)) {
            selector.pause(i);
        }
    }

    public SplitsViewModel host;
    public Controller selector;
    public Visitor nextHandler;
    @Override
    public void setNext(Visitor next) {
        nextHandler = next;
    }
}
