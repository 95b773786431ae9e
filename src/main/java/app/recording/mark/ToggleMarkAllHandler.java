/*
 * Handles a click on a slot that CodecUtils reports as done. visitHolder stores the slot in
 * markIndex before claiming the Holder, so perform relies on that visit. perform unmarks the item
 * and passes the slot to selectionSink.pause. When hasLessThanTwoOpen held before and isEmptyOpen
 * holds after, it also calls sink.pause for every lap index.
 */
package app.recording.mark;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ToggleMarkAllHandler implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Controller sink;
    public int markIndex;
    public SlotVisitor next;

    @Override
    public void perform() {
        // Sampled before unmarkItem, so the check below compares the split state before and after
        // the change.
        boolean isPaused = state.splitState.hasLessThanTwoOpen();
        CodecUtils.unmarkItem(state, markIndex);
        selectionSink.pause(markIndex);
        if (isPaused && state.splitState.isEmptyOpen()) {
            // E.g. with lapCount 3, sink.pause is called for 0, 1 and 2.
            for (int i = 0; i < state.timerState.lapCount; i++) {
                sink.pause(i);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder, int slot) {
        if (CodecUtils.isItemDone(state, slot)) {
            markIndex = slot;
            holder.action = this;
        }
        else {
            next.visitHolder(holder, slot);
        }
    }

    public ToggleMarkAllHandler(SplitsViewModel splits, Controller selectionSink, Controller sink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.sink = sink;
        this.markIndex = -1;
        this.next = null;
    }

    @Override
    public void setNext(SlotVisitor visitor) {
        this.next = visitor;
    }
}
