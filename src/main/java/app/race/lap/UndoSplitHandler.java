/*
 * Undoes a logged lap event (kind 4). It restores the event's lap entry, then passes the affected
 * index to the Controller and the stopwatch presenter, and finally drops the log segment.
 * visitHolder claims the Holder under the shared undo conditions and otherwise forwards to next.
 */
package app.race.lap;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.cache.event.CacheEvent;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class UndoSplitHandler implements Action, Visitor {

    public SplitsViewModel state;
    public StopwatchPresenter historySink;
    public Controller sink;
    public Visitor next;

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
        CodecUtils.addLapEntryAt(state, evt);
        // The index is found by looking up the event's slot among athleteTeams. The same value
        // goes to sink.pause and historySink.updateFromIndex, so both act on one row.
        int index = StopwatchHelper.indexOfKey(evt.slot, state.athleteTeams);
        sink.pause(index);
        historySink.updateFromIndex(index);
        CodecUtils.removeSegmentAt(state, state.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        SplitsViewModel state = this.state;
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive()) {
            CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
            // kind 4: lap event
            if (evt.kind == 4) {
                holder.action = this;
                return;
            }
        }
        next.visitHolder(holder);
    }

    public UndoSplitHandler(SplitsViewModel splits, StopwatchPresenter historySink, Controller sink) {
        this.state = splits;
        this.historySink = historySink;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
