/*
 * Claims the Holder when splitState has open pages and an open page; otherwise the holder goes to
 * next. perform collects the indices of done items from CodecUtils and calls selectionSink.pause
 * on each one.
 */
package app.recording.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class FirstSelectHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Visitor next;

    @Override
    public void perform() {
        // An empty result leaves selectionSink untouched.
        Iterable<Integer> iter = CodecUtils.collectIndicesOfDone(state);
        for (int i : iter) {
            selectionSink.pause(i);
        }
    }

    public FirstSelectHandler(SplitsViewModel splits, Controller selectionSink) {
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
        if (state.splitState.hasOpenPages() && state.splitState.hasOpenPage()) {
            holder.action = this;
        }
        else {
            next.visitHolder(holder);
        }
    }
}
