/*
 * Per-index chain step that claims a holder for a checked position and otherwise forwards it with
 * the same index, the opposite test to IndexedCheckStep. On perform, it deselects that entry,
 * closes a page on the split tracker and pauses the position. In exclusive mode it also pauses
 * each position getCheckedPositions reports.
 */
package app.cache.session.step;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import java.util.List;

/**
 * Handles a checked position: marks it as not ready and pauses it.
 * In exclusive mode the other checked positions are paused as well.
 */
public class IndexedLoadStep implements Action, SlotVisitor {
    public SplitsViewModel session;
    public Controller sink;
    /**
     * Set only when visitHolder claims and read by perform, so the initial -1 must be replaced
     * before perform runs.
     */
    public int index;
    public SlotVisitor next;

    public IndexedLoadStep(SplitsViewModel splitsModel, Controller stopwatchController) {
        this.session = splitsModel;
        this.sink = stopwatchController;
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        session.splitTracker.markCurrent();
        session.events.get(index).select(false);
        session.splitTracker.closePage();
        // This index is paused whether or not the tracker is exclusive; any extra pauses come
        // after it.
        sink.pause(index);
        if (session.splitTracker.isExclusive()){
            List<Integer> checkedIndices =
                    StopwatchHelper.getCheckedPositions(session.events, false);
            for (int position: checkedIndices){
                sink.pause(position);
            }
        }
   }

    /**
     * @param holder the context
     * @param index position being visited
     */
    @Override
    public void visitHolder(Holder holder, int index) {
        boolean condition = StopwatchHelper.isIndexChecked(index, session.events);
        if (condition) {
            this.index = index;
            holder.action = this;
        } else {
            next.visitHolder(holder, index);
        }
    }

    @Override
    public void setNext(SlotVisitor next) {
        this.next = next;
    }
}
