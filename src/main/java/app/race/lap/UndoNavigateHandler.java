/*
 * Undoes a logged delete event (kind 3) by removing its timeline entry and then telling the
 * selection Controller where to start and which range to stop. visitHolder uses the shared undo
 * match: it claims the Holder when splitState.isEmptyOpen() holds, the athlete selector is active
 * and the latest event has kind 3, and otherwise forwards to next.
 */
package app.race.lap;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.cache.event.CacheEvent;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class UndoNavigateHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Visitor next;

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
        int currentIndex = CodecUtils.removeTimelineEntry(state, evt);
        boolean isLastUndone = false;
        boolean hasNext = false;
        boolean isFirstWithMoreCommands = false;
        // The three flags classify the position returned by removeTimelineEntry among pageCount
        // pages; with one page or fewer, none is set and only startAt runs. E.g. with size 4:
        // position 0 also calls stopRange(1, 4), position 2 calls stopRange(3, 4), and position 3
        // calls startAt only.
        int size = state.splitState.pageCount;
        if (size > 1 && currentIndex == 0) {
            isFirstWithMoreCommands = true;
        }
        if (size > 1 && currentIndex > 0 && currentIndex != size - 1) {
            hasNext = true;
        }
        if (size > 1 && currentIndex == size - 1) {
            isLastUndone = true;
        }
        Controller controller = selectionSink;
        // startAt runs in every case, before any stopRange call.
        controller.startAt(currentIndex);
        if (!isLastUndone) {
            if (hasNext) {
                controller.stopRange(currentIndex + 1, size);
            }
            else if (isFirstWithMoreCommands) {
                controller.stopRange(1, size);
            }
        }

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

    public UndoNavigateHandler(SplitsViewModel splits, Controller selectionSink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
