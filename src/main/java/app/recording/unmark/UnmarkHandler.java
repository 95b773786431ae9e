/*
 * Handles a click on a slot that is not done yet. visitHolder stores the slot in unmarkIndex and
 * claims the Holder; otherwise it forwards holder and slot to next. perform completes that item
 * through CodecUtils and passes it to selectionSink.pause.
 */
package app.recording.unmark;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class UnmarkHandler implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public int unmarkIndex;
    public SlotVisitor next;

    @Override
    public void perform() {
        CodecUtils.completeItem(state, unmarkIndex);
        selectionSink.pause(unmarkIndex);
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

    public UnmarkHandler(SplitsViewModel splits, Controller selectionSink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        // -1 until a matching visit records a slot, so perform relies on visitHolder having
        // claimed the holder first.
        this.unmarkIndex = -1;
        this.next = null;
    }

    @Override
    public void setNext(SlotVisitor visitor) {
        this.next = visitor;
    }
}
