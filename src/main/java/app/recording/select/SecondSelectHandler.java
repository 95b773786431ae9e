/*
 * Matches when splitState has open pages but hasOpenPage is false; otherwise the holder goes to
 * next. perform marks every item done via CodecUtils.markAllDone and passes each index it returns
 * to selectionSink.pause.
 */
package app.recording.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SecondSelectHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Visitor next;

    @Override
    public void perform() {
        // markAllDone runs once, and its result is iterated right away, in order.
        Iterable<Integer> iter = CodecUtils.markAllDone(state);
        for (int i : iter) {
            selectionSink.pause(i);
        }
    }

    public SecondSelectHandler(SplitsViewModel splits, Controller selectionSink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitState.hasOpenPages() && !state.splitState.hasOpenPage()) {
            holder.action = this;
        }
        else {
            next.visitHolder(holder);
        }
    }
}
