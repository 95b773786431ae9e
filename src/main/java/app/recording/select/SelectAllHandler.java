/*
 * Uses the same match as FirstSelectHandler: open pages and an open page. perform passes each done
 * item's index to selectionSink.pause, then calls start on the second Controller, sink. Otherwise
 * the holder goes to next.
 */
package app.recording.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SelectAllHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Controller sink;
    public Visitor next;

    @Override
    public void perform() {
        Iterable<Integer> iter = CodecUtils.collectIndicesOfDone(state);
        for (int i : iter) {
            selectionSink.pause(i);
        }
        // sink.start runs once, after all pause calls, even when no item is done.
        sink.start();
    }

    public SelectAllHandler(SplitsViewModel splits, Controller selectionSink, Controller sink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.sink = sink;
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
