/*
 * Chain link that differs from the hasOpenPages link only in its test, hasOpenPage. Its action
 * calls pause on the controller for each index that CodecUtils.collectCompletedIndices returns for
 * the model.
 */
package app.store.selection;

import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SelectAllWhenIdle implements Action, Visitor {
    public SplitsViewModel model;
    public Controller selection;
    public Visitor next;

    public SelectAllWhenIdle(SplitsViewModel model, Controller selection) {
        this.model = model;
        this.selection = selection;
        this.next = null;
    }

    @Override
    public void perform() {
        // Only the controller is driven; neither the tracker nor the runs are changed by this
        // method.
        List<Integer> list = CodecUtils.collectCompletedIndices(model);
        for (int i: list) selection.pause(i);
    }

    @Override
    public void visitHolder(Holder holder) {
        // When hasOpenPage is false, the visit is forwarded to next, which setNext must already
        // have supplied.
        if (model.sessionTracker.hasOpenPage()) {
            holder.action = this;
            return;
        }
        next.visitHolder(holder);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
