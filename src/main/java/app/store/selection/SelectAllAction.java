/*
 * Chain link that claims a holder when hasOpenPages holds. Its action fetches indices from
 * CodecUtils.collectCompletedIndices for the model and calls pause on the controller for each
 * index, in the order returned.
 */
package app.store.selection;

import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SelectAllAction implements Action, Visitor {
    public SplitsViewModel model;
    public Controller selection;
    public Visitor next;

    public SelectAllAction(SplitsViewModel model, Controller selection) {
        this.model = model;
        this.selection = selection;
        this.next = null;
    }

    @Override
    public void perform() {
        // The tracker is not touched here. If the returned list is empty, no pause call is made.
        List<Integer> indices = CodecUtils.collectCompletedIndices(model);
        for (int index: indices) selection.pause(index);
    }

    @Override
    public void visitHolder(Holder holder) {
        // In any other state the holder goes to next, which must have been set through setNext.
        if (model.sessionTracker.hasOpenPages()) {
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
