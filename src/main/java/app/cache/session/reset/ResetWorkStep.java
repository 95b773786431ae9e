/*
 * Terminal chain step that claims every holder and, when run, calls markLast and then markCurrent
 * on the split tracker.
 */
package app.cache.session.reset;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.base.ListState;

/**
 * Clears the selection and begins an update on the split tracker.
 */
public class ResetWorkStep implements Action, Visitor {
    public SplitsViewModel session;

    public ResetWorkStep(SplitsViewModel splitsModel) {
        this.session = splitsModel;
    }

    @Override
    public void visitHolder(Holder holder) {
        // It claims without a condition and ignores setNext, so it ends any chain it sits in and
        // nothing after it is visited.
        holder.action = this;
    }

    @Override
    public void perform() {
        ListState work = session.splitTracker;
        work.markLast();
        work.markCurrent();
    }

    @Override
    public void setNext(Visitor next) {
        //Not used.
    }
}
