/*
 * Per-index chain step that claims a holder whenever the split tracker allows selection, whatever
 * the index, and otherwise forwards it. On perform, it selects the stored position exclusively
 * through selectExclusive and pauses each position that call returns. It does nothing if the
 * position is already checked while the tracker is locked.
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
 * Engaged when a position can be selected. Selects it exclusively
 * and pauses the resulting positions.
 */

public class IndexedGuardedStep implements Action, SlotVisitor {
    public SplitsViewModel session;
    public Controller sink;
    /**
     * Stored by a claiming visitHolder and read by perform, so perform must run after it; -1 is
     * the unset value.
     */
    public int index;
    public SlotVisitor next;

    public IndexedGuardedStep(SplitsViewModel splitsModel, Controller stopwatchController) {
        this.session = splitsModel;
        this.sink = stopwatchController;
        this.index = -1;
        this.next = null;
    }

    @Override
    public void perform() {
        //Nothing happens for a checked position while the tracker is locked.
        boolean checked =
                StopwatchHelper.isIndexChecked(index, session.events);
        boolean lock = session.splitTracker.isLocked();
        // For example, checked and locked skips the work; checked and unlocked, or unchecked and
        // locked, goes on to select.
        boolean condition = checked && lock;
        if (!condition){
            List<Integer> laps =
                    StopwatchHelper.selectExclusive(session.events, session.splitTracker, index, true);
            for (int position: laps){ sink.pause(position); }
        }
    }

    @Override
    public void visitHolder(Holder holder, int index) {
        boolean condition = session.splitTracker.canSelect();
        if (condition){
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
