/*
 * Acts as one link in a chain of press handlers. If the current split is inactive and the split
 * selection is cleared, it claims the holder, and its perform later starts the presenter.
 */
package app.split.actions;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class ForwardAction implements Action, Visitor {

    public SplitsViewModel model;
    public Controller presenter;

    public Visitor next;

    public ForwardAction(SplitsViewModel model, Controller presenter) {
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
        if (!model.currentSplit.active && model.splitState.selectionCleared()) {
            holder.action = this;
        } else {
            // Any other state goes to the next link, so setNext must be called before a press that
            // the condition rejects.
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        presenter.start();
    }
}
