/*
 * Terminal chain link that claims every holder unconditionally. Its perform calls markLast and
 * then markCurrent on the shared session tracker.
 */
package app.store.reset;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.base.ListState;

public class ResetAction implements Action, Visitor {
    public SplitsViewModel model;

    public ResetAction(SplitsViewModel model) {
        this.model = model;
    }

    @Override
    public void perform() {
        ListState sessionTracker = model.sessionTracker;
        // Both calls act on the same tracker object held by the model, so every other link reading
        // it sees the change.
        sessionTracker.markLast();
        sessionTracker.markCurrent();
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    @Override
    public void setNext(Visitor next) {}
}
