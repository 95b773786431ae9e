/*
 * Terminal chain step that claims every holder without a condition and, when run, sets the split
 * tracker's lastIndex and currentIndex both to -1.
 */
package app.cache.session.reset;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.base.ListState;

/**
 * Resets the split tracker's last index and last position.
 */
public class ResetIndexStep implements Action, Visitor {
    public SplitsViewModel session;

    public ResetIndexStep(SplitsViewModel splitsModel) {
        this.session = splitsModel;
    }

    @Override
    public void visitHolder(Holder holder) {
        // It never forwards and setNext is ignored, so any visitor placed after it is never
        // reached.
        holder.action = this;
    }

    @Override
    public void perform() {
        ListState work = session.splitTracker;
        work.lastIndex = -1;
        work.currentIndex = -1;
    }

    @Override
    public void setNext(Visitor next) {
        //Not used.
    }
}
