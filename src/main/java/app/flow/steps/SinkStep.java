/*
 * Acts as a chain link that claims a pending reset on a counting-down split while fewer than two
 * are open. Its perform finishes recording, then starts the sink over the page range 0 to
 * splitState.pageCount.
 */
package app.flow.steps;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class SinkStep implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    public Visitor next;
    public StopwatchPresenter gate;

    public SinkStep(SplitsViewModel host, StopwatchPresenter gate, Controller sink) {
        this.host = host;
        this.gate = gate;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (host.currentSplit.isCountingDown()
                && host.currentSplit.resetPending
                && host.splitState.hasLessThanTwoOpen()) {
            holder.action = this; // this step takes the event
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        int startId = 0;
        // The upper bound comes from splitState.pageCount rather than the timer's lap count; with
        // 4 pages, startRange receives 0 and 4.
        int endId = host.splitState.pageCount;
        // Recording is finished before the sink's range is set, and the range is set before start
        // is called.
        StopwatchHelper.finishRecording(host, gate);
        sink.startRange(startId, endId);
        sink.start();
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
