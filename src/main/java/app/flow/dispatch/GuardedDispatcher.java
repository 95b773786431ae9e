/*
 * Acts as a chain link whose test is a single hasOpenPages check on the split state. If that check
 * holds, it claims the holder as its action; if not, it forwards the holder to next. Its perform
 * pauses each position that CodecUtils.collectIndicesOfDone returns.
 */
package app.flow.dispatch;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

import java.util.List;

public class GuardedDispatcher implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    public Visitor next;

    public GuardedDispatcher(SplitsViewModel host, Controller sink) {
        this.host = host;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (host.splitState.hasOpenPages()) {
            holder.action = this; // this step takes the event
        } else {
            // next is null until setNext is called, so an event that fails the test before wiring
            // would throw here.
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        List<Integer> stoppedPositions = CodecUtils.collectIndicesOfDone(host);
        for (int pos : stoppedPositions) {
            sink.pause(pos);
        }
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
