/*
 * Acts as a chain link that claims the holder when more than one split is open and no page is
 * open. Its perform moves the current index to the open count, then marks everything done through
 * CodecUtils. It then pauses either every page or just the positions that markAllDone returned.
 */
package app.flow.dispatch;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

import java.util.List;

public class ListDispatcher implements Action, Visitor {
    public Controller sink;
    public SplitsViewModel host;
    public Visitor next;

    public ListDispatcher(SplitsViewModel host, Controller sink) {
        this.host = host;
        this.sink = sink;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (host.splitState.hasMultipleOpen()
                && !host.splitState.hasOpenPage()) {
            holder.action = this; // this step takes the event
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // The index is moved before markAllDone receives host, so anything it reads from host
        // already shows the new index.
        host.splitState.currentIndex = host.splitState.openCount;
        List<Integer> stoppedPositions = CodecUtils.markAllDone(host);
        // When isLastClosed holds, every page from 0 to pageCount-1 is paused instead of only the
        // returned positions; with pageCount 3, that means 0, 1 and 2.
        if(host.splitState.isLastClosed()){
            for (int idx = 0; idx < host.splitState.pageCount; idx++) {
                sink.pause(idx);
            }
        }else{
            for (int pos : stoppedPositions) {
                sink.pause(pos);
            }
        }

    }


    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
