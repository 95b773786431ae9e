/*
 * Per-index chain step that claims a holder for a position that is not checked and otherwise
 * forwards it with the same index. On perform, it selects that entry and opens a page on the split
 * tracker. It then pauses every position getCheckedPositions reports when select-all is on, or
 * only this one.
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
 * Handles an unchecked position: marks it as ready and pauses it.
 * When all are selected, every checked position is paused instead.
 */
public class IndexedCheckStep implements Action, SlotVisitor {
    public SplitsViewModel session;
    public Controller sink;
    /**
     * Set only by a claiming visitHolder and read by perform, so perform must follow that call;
     * the initial -1 is not a valid list index.
     */
    public int index;
    public SlotVisitor next;

    public IndexedCheckStep(SplitsViewModel splitsModel, Controller stopwatchController) {
        this.session = splitsModel;
        this.sink = stopwatchController;
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        session.splitTracker.markCurrent();
        session.events.get(index).select(true);
        session.splitTracker.openPage();
        if (session.splitTracker.isSelectAll()){
            List<Integer> checkedIndices =
                    StopwatchHelper.getCheckedPositions(session.events, false);
            for (int position: checkedIndices){
                sink.pause(position);
            }
        } else {
            sink.pause(index);
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        boolean condition = StopwatchHelper.isIndexChecked(index, session.events);
        // This is the exact opposite of IndexedLoadStep's test.
        if (!condition) {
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
