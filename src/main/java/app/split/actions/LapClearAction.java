/*
 * Claims a press when no split is active, the split state has open pages and nothing was selected.
 * Its perform then pauses the presenter once for each lap index. Other states pass down the chain.
 */
package app.split.actions;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class LapClearAction implements Action, Visitor {

    public SplitsViewModel model;
    public Controller presenter;

    public Visitor next;

    public LapClearAction(SplitsViewModel model, Controller model2) {
        this.model = model;
        this.presenter = model2;

        next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (!model.currentSplit.active && model.splitState.hasOpenPages() && model.splitState.wasNoneSelected()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // Indices run from 0 to lapCount minus one. A count of 3 gives pause(0), pause(1) and
        // pause(2), and a count of zero pauses nothing.
        for (int i = 0; i < model.timerState.lapCount; i++) {
            presenter.pause(i);
        }
    }
}
