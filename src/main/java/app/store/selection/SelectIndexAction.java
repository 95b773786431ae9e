/*
 * Per-slot chain link that claims any slot while the tracker has pages, and stores the slot index.
 * Its action passes model.runs, the tracker and the index to StopwatchHelper.selectExclusive, then
 * calls pause on the controller for each position returned.
 */
package app.store.selection;

import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class SelectIndexAction implements Action, SlotVisitor {
    public SplitsViewModel model;
    public Controller selection;
    public int index;
    public SlotVisitor next;

    public SelectIndexAction(SplitsViewModel model, Controller selection) {
        this.model = model;
        this.selection = selection;
        index = -1;
        next = null;
    }

    @Override
    public void perform() {
        // This is the only early exit: a checked slot while the tracker is open on exactly one
        // page changes nothing. A checked slot in any other state still reaches selectExclusive.
        if (StopwatchHelper.isIndexChecked(index, model.runs)) {
            if (model.sessionTracker.isOpenOnePage()) return;
        }

        List<Integer> list = StopwatchHelper.selectExclusive(model.runs, model.sessionTracker, index, true);
        for (int i: list) selection.pause(i);
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        // The test ignores the slot index, so while pages exist every slot is claimed and index is
        // overwritten on each visit.
        if (model.sessionTracker.hasPages()) {
            this.index = index;
            holder.action = this;
            return;
        }
        next.visitHolder(holder, index);
    }

    @Override
    public void setNext(SlotVisitor next) {
        this.next = next;
    }
}
