/*
 * Acts as a chain link keyed on the timer state instead of the split state. It claims the holder
 * whenever timerState.hasOpenLap() is true and forwards it otherwise. Its perform pauses on the
 * sink each index that StopwatchHelper.getSelectedIndices returns.
 */
package app.flow.pending;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class PendingDispatcher implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    public Visitor next;

    public PendingDispatcher(SplitsViewModel host, Controller sink) {
        this.host = host;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (host.timerState.hasOpenLap()) {
            holder.action = this; // this step takes the event
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // getSelectedIndices is called with false, and each index it yields is paused in the order
        // returned.
        for (int idx : StopwatchHelper.getSelectedIndices(host, false)) {
            sink.pause(idx);
        }
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
