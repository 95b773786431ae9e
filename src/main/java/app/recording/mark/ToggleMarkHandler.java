/*
 * Handles a click on a done slot. When CodecUtils.isItemDone reports the slot done, visitHolder
 * stores it in markIndex and claims the Holder; otherwise it passes holder and slot to next.
 * perform unmarks that stored slot and hands it to selectionSink.pause.
 */
package app.recording.mark;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ToggleMarkHandler implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public int markIndex;
    public SlotVisitor next;

    @Override
    public void perform() {
        CodecUtils.unmarkItem(state, markIndex);
        selectionSink.pause(markIndex);
    }

    public ToggleMarkHandler(SplitsViewModel splits, Controller selectionSink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        // markIndex holds -1 until a matching visit records a real slot.
        this.markIndex = -1;
        this.next = null;
    }

    @Override
    public void setNext(SlotVisitor visitor) {
        this.next = visitor;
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
}
