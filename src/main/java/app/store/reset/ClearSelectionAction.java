/*
 * Terminal chain link: visitHolder claims every holder it sees. Its perform sets the shared
 * tracker's currentIndex and lastIndex to -1.
 */
package app.store.reset;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.base.ListState;

public class ClearSelectionAction implements Action, Visitor {
    public SplitsViewModel model;

    public ClearSelectionAction(SplitsViewModel model) {
        this.model = model;
    }

    @Override
    public void perform() {
        ListState sessionTracker = model.sessionTracker;
        // -1 is below every valid list position, so afterward neither field points at an entry.
        sessionTracker.currentIndex = -1;
        sessionTracker.lastIndex = -1;
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    @Override
    public void setNext(Visitor next) {}
}
