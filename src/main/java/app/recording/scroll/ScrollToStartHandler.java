/*
 * When the current split is inactive, the split state has pages and isEmptyOpen holds, it claims
 * the Holder; otherwise the holder passes to next. perform completes item 0 and calls
 * selectionSink.pause(0).
 */
package app.recording.scroll;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ScrollToStartHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Controller selectionSink;
    public Visitor next;

    @Override
    public void perform() {
        // The model change comes first and the controller is told afterwards. In reverse order,
        // the controller would be told before the change.
        CodecUtils.completeItem(state, 0);
        selectionSink.pause(0);
    }

    public ScrollToStartHandler(SplitsViewModel splits, Controller selectionSink) {
        this.state = splits;
        this.selectionSink = selectionSink;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        SplitsViewModel state = this.state;
        if (!state.currentSplit.active && state.splitState.hasPages() && state.splitState.isEmptyOpen()) {
            holder.action = this;
        }
        else {
            next.visitHolder(holder);
        }
    }
}
