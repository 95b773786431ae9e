/*
 * Per-slot chain link that claims a holder when StopwatchHelper reports the slot's run as not
 * checked, and stores the slot index for perform. Its action marks current, calls select(true) on
 * that run and opens a page. It then calls pause on the controller, either for the single slot or,
 * when isLastClosed holds, for every position getCheckedPositions returns.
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

public class DeselectItemAction implements Action, SlotVisitor {
    public SplitsViewModel model;
    public Controller selection;
    /**
     * Set only by a claiming visit; it stays -1 until then. perform must follow such a visit, or
     * list.get(-1) throws.
     */
    public int index;
    public SlotVisitor next;

    public DeselectItemAction(SplitsViewModel model, Controller selection) {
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
        RaceSummary summary = list.get(index);
        summary.select(true);
        sessionTracker.openPage();
        // This test runs after openPage, so it sees the tracker state that call produced.
        if (sessionTracker.isLastClosed()) {
            List<Integer> checkedPositions = StopwatchHelper.getCheckedPositions(list, false);
            // In this branch the stored slot is not paused on its own; only the returned positions
            // are.
            for (int i: checkedPositions) selection.pause(i);
        } else selection.pause(index);
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        if (!StopwatchHelper.isIndexChecked(index, model.runs)) {
            // One instance serves every slot, so each claiming visit overwrites index, and perform
            // uses the most recent value.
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
