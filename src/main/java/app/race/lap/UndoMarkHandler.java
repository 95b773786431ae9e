/*
 * Undoes a logged delete event (kind 3) in the shared SplitsViewModel. As a chain link,
 * visitHolder claims the Holder only when splitState.isEmptyOpen() holds, the athlete selector is
 * active and the latest logged event has kind 3; otherwise it hands the holder to next.
 */
package app.race.lap;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.cache.event.CacheEvent;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class UndoMarkHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Visitor next;

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        // The latest event sits one below athleteSelector.index; its timeline entry is removed
        // first, then the log segment at that same position.
        CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
        CodecUtils.removeTimelineEntry(state, evt);
        CodecUtils.removeSegmentAt(state, state.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        SplitsViewModel state = this.state;
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive()) {
            CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
            // kind 3: delete event
            if (evt.kind == 3) {
                holder.action = this;
                return;
            }
        }
        next.visitHolder(holder);
    }

    public UndoMarkHandler(SplitsViewModel splits) {
        this.state = splits;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
