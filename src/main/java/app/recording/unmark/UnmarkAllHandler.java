/*
 * Handles a click on a slot that is not done. visitHolder stores the slot in unmarkIndex and
 * claims the Holder. perform completes that item, passes it to selectionSink.pause, and may also
 * toggle item 0 and pause every lap index on sink. Both extra steps depend on split-state flags
 * sampled before completeItem runs.
 */
package app.recording.unmark;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class UnmarkAllHandler implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Controller sink;
    public int unmarkIndex;
    public SlotVisitor next;

    @Override
    public void perform() {
        boolean isLapping = state.splitState.hasPages();
        boolean isPaused = state.splitState.hasLessThanTwoOpen();
        CodecUtils.completeItem(state, unmarkIndex);
        selectionSink.pause(unmarkIndex);
        boolean didUpdate = false;
        // Item 0 is toggled only when another slot was clicked, hasLessThanTwoOpen holds after
        // completion and pages existed beforehand. Row 0 goes to selectionSink.pause only if
        // toggleItemAt returns true.
        if (unmarkIndex != 0 && state.splitState.hasLessThanTwoOpen() && isLapping) {
            didUpdate = StopwatchHelper.toggleItemAt(0, state.sessionTimes, state.splitState);
        }
        if (didUpdate)
            selectionSink.pause(0);
        // E.g. with lapCount 2, sink.pause is called for 0 and 1.
        if (isPaused && isLapping) {
            for (int i = 0; i < state.timerState.lapCount; i++) {
                sink.pause(i);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder, int slot) {
        if (!CodecUtils.isItemDone(state, slot)) {
            unmarkIndex = slot;
            holder.action = this;
        }
        else {
            next.visitHolder(holder, slot);
        }
    }

    public UnmarkAllHandler(SplitsViewModel splits, Controller selectionSink, Controller sink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.sink = sink;
        this.unmarkIndex = -1;
        this.next = null;
    }

    @Override
    public void setNext(SlotVisitor visitor) {
        this.next = visitor;
    }
}
