/*
 * Undoes a logged stop event (kind 1). It restarts the stopwatch presenter from a computed offset,
 * moves the last session lap back into the split lap, and drops the matching log segment.
 * visitHolder claims the Holder under the shared undo conditions and otherwise forwards to next.
 */
package app.race.lap;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.cache.event.CacheEvent;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.helper.StopwatchHelper;

public class UndoRemoveHandler implements Action, Visitor {

    public SplitsViewModel state;
    public StopwatchPresenter historySink;
    public Visitor next;

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        // An eventSelector index of 1 means the lap being undone is at position 0, so the offset
        // is just the first split's millis. Otherwise StopwatchHelper totals it from all laps and
        // splits.
        boolean isFirstRerender = (state.eventSelector.index == 1);
        long offset = (isFirstRerender) ? state.sessionSplits.get(0).millis
                : StopwatchHelper.computeTotalOffset(state.sessionLaps, state.sessionSplits);
        historySink.startFrom(offset);
        // The offset is computed before the lap is removed, so that lap is still included in the
        // total.
        int index = state.eventSelector.index - 1;
        state.updateSplitLap(state.sessionLaps.get(index));

        state.sessionLaps.remove(index);
        state.eventSelector.decrement();
        CodecUtils.removeSegmentAt(state, state.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        SplitsViewModel state = this.state;
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive()) {
            CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
            // kind 1: stop event
            if (evt.kind == 1) {
                holder.action = this;
                return;
            }
        }
        next.visitHolder(holder);
    }

    public UndoRemoveHandler(SplitsViewModel splits, StopwatchPresenter historySink) {
        this.state = splits;
        this.historySink = historySink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
