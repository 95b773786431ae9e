/*
 * Per-slot chain link that claims a holder when StopwatchHelper reports the slot's run as checked,
 * and stores the slot index. Its action marks current, calls select(false) on that run, closes a
 * page and pauses that slot. Then, if isLastOpen holds, it also pauses every position
 * getCheckedPositions returns.
 */
package app.store.selection;

import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.timer.base.ListState;

public class ToggleItemAction implements Action, SlotVisitor {
    public SplitsViewModel model;
    public Controller selection;
    public int index;
    public SlotVisitor next;

    public ToggleItemAction(SplitsViewModel model, Controller selection) {
        this.model = model;
        this.selection = selection;
        index = -1;
        next = null;
    }

    @Override
    public void perform() {
        ListState sessionTracker = model.sessionTracker;
        sessionTracker.markCurrent();
        List<RaceSummary> list = model.runs;
        // index comes from the latest claiming visit. With its initial -1, list.get throws
        // IndexOutOfBoundsException.
        RaceSummary summary = list.get(index);
        summary.select(false);
        sessionTracker.closePage();
        // The slot's own pause always runs; the extra pauses below depend on the tracker state
        // after closePage.
        selection.pause(index);
        if (sessionTracker.isLastOpen()) {
            List<Integer> checkedPositions = StopwatchHelper.getCheckedPositions(list, false);
            for (int i: checkedPositions) selection.pause(i);
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        // This test is the exact opposite of the one in DeselectItemAction's visit, so a given
        // slot is claimed by at most one of the two.
        if (StopwatchHelper.isIndexChecked(index, model.runs)) {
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
