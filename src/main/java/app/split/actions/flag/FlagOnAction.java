/*
 * Turns the lap repository's active flag on. The press is claimed only while the current split is
 * active and the flag is off. perform sets the flag and then starts the presenter. FlagOffAction
 * matches only when the flag is on, so the two never claim the same state.
 */
package app.split.actions.flag;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class FlagOnAction implements Action, Visitor {

    public SplitsViewModel model;
    public Controller presenter;

    public Visitor next;

    public FlagOnAction(SplitsViewModel model, Controller presenter) {
        this.model = model;
        this.presenter = presenter;

        next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.currentSplit.active && !model.lapRepository.active) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        model.lapRepository.active = true;
        presenter.start();
    }
}
