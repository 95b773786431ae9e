/*
 * Undoes a logged start event (kind 0) against the shared SplitsViewModel. As one link of a
 * handler chain, visitHolder either claims the Holder by storing itself as the action or passes
 * the holder to next. perform then pops the last session split into the snapshot, resets or
 * retargets the stopwatch presenter, and drops the matching log segment.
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

public class UndoLastHandler implements Action, Visitor {

    public SplitsViewModel state;
    public StopwatchPresenter historySink;
    public Visitor next;

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        // runSelector.index counts entries, so the last one is at index minus one; e.g. index 3
        // reads, then removes, element 2. The snapshot must be given the element before it is
        // removed.
        int index = state.runSelector.index - 1;
        state.updateSnapshot(state.sessionSplits.get(index));
        state.sessionSplits.remove(index);
        state.runSelector.decrement();

        // At eventSelector index 0 the presenter is reset outright; otherwise it is aimed at the
        // offset derived from the last session lap and the remaining splits.
        boolean isLastRerender = (state.eventSelector.index == 0);
        if (isLastRerender) {
            historySink.reset();
        }
        else {
            long offset = StopwatchHelper.computeSplitOffset(state.sessionLaps, state.sessionSplits, state.sessionLaps.size() - 1);
            historySink.setTargetTime(offset);
        }
        CodecUtils.removeSegmentAt(state, state.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        SplitsViewModel state = this.state;
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive()) {
            CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
            // kind 0: start event
            if (evt.kind == 0) {
                holder.action = this;
                return;
            }
        }
        // next stays null until setNext is called, so a non-matching visit before wiring throws
        // NullPointerException.
        next.visitHolder(holder);
    }

    public UndoLastHandler(SplitsViewModel splits, StopwatchPresenter historySink) {
        this.state = splits;
        this.historySink = historySink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
