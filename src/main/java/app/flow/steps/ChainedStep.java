/*
 * Acts as a chain link that takes the reset event when the current split is counting down with a
 * reset already pending and fewer than two splits are open. Its perform finishes recording through
 * the presenter, then gives the sink the range 0 to timerState.lapCount and starts it.
 */
package app.flow.steps;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class ChainedStep implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    public Visitor next;
    public StopwatchPresenter gate;

    public ChainedStep(SplitsViewModel host, StopwatchPresenter gate, Controller sink) {
        this.host = host;
        this.gate = gate;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        // All three conditions must hold, so the step does not claim the event while resetPending
        // is false, which is when this test fails on the first press.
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
        // The range runs from 0 to timerState.lapCount. For example, a count of 5 passes 0 and 5.
        int startId = 0;
        int endId = host.timerState.lapCount;
        // Recording is finished before startRange, so the sink only starts after finishRecording
        // has returned.
        StopwatchHelper.finishRecording(host, gate);
        sink.startRange(startId, endId);
        // startRange only sets the bounds; start is called right after to run the sink over them.
        sink.start();
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
