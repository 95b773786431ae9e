/*
 * Always claims the holder's action and never forwards it, so it ends any visitor chain it sits
 * in; performing it pauses the view model's split state.
 */
package app.stopwatch.ui.lapaction;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class PauseLapHandler implements Action, Visitor {

    public SplitsViewModel stopwatch;

    public PauseLapHandler(SplitsViewModel stopwatch) {
        this.stopwatch = stopwatch;
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    /**
     * Left empty on purpose: this handler never forwards, so it has no next visitor.
     */
    @Override
    public void setNext(Visitor next) {
    }

    @Override
    public void perform() {
        stopwatch.splitState.pause();
    }
}
