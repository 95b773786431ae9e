/*
 * Acts as one link in a chain of visitors over a Holder. visitHolder claims the event by setting
 * itself as the holder's action, but only when the split state both has pages and has an open
 * page. Otherwise it hands the holder to the next visitor. When perform runs later, it pauses on
 * the sink each position that CodecUtils.collectIndicesOfDone returns.
 */
package app.flow.dispatch;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

import java.util.List;

public class FlagDispatcher implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    /**
     * Stays null until setNext runs, and visitHolder dereferences it whenever its test fails, so
     * setNext must be called before any event can fail this step's test.
     */
    public Visitor next;

    public FlagDispatcher(SplitsViewModel host, Controller sink) {
        this.host = host;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (host.splitState.hasPages()
                && host.splitState.hasOpenPage()) {
            holder.action = this; // this step takes the event
        } else {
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
