/*
 * Acts as a chain link with the same claim test as the single-sink steps, but perform drives two
 * controllers. After one finishRecording call, sinkA gets the range 0 to splitState.pageCount and
 * sinkB gets 0 to timerState.lapCount. Each sink is given its range and started before the next
 * sink is touched.
 */
package app.flow.steps;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class DualSinkStep implements Action, Visitor {
    public Controller sinkA;
    public Controller sinkB;
    public SplitsViewModel host;
    public Visitor next;
    public StopwatchPresenter gate;

    public DualSinkStep(SplitsViewModel host, StopwatchPresenter gate, Controller sinkA, Controller sinkB) {
        this.host = host;
        this.gate = gate;
        this.sinkA = sinkA;
        this.sinkB = sinkB;

        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        // Claims the event only when the split counts down, a reset is pending and fewer than two
        // are open; anything else goes to next.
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
        int startIdA = 0;
        // sinkA spans 0 to splitState.pageCount and sinkB spans 0 to timerState.lapCount. The two
        // lengths can differ.
        int endIdA = host.splitState.pageCount;

        int startIdB = 0;
        int endIdB = host.timerState.lapCount;

        {
            // finishRecording runs once, before either sink, so both sinks start from the same
            // finished recording.
            StopwatchHelper.finishRecording(host, gate);
        }

        {
            sinkA.startRange(startIdA, endIdA);
            sinkA.start();
        }

        {
            // sinkB is started only after sinkA's startRange and start have both returned.
            sinkB.startRange(startIdB, endIdB);
            sinkB.start();
        }
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
