/*
 * Sorts model.runs Z-A by caption with the same in-place moves as AscendingSortAction. It claims a
 * press only while no run is selected and sortState.y is 1; otherwise it passes to next. After
 * sorting it calls setX(2) and controller.start().
 */
package app.sort.action;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.offset.Offset;
import app.splits.viewmodel.SplitsViewModel;

import java.util.Collections;

/**
 * Sorts the stored races Z-A by caption. Claimed while nothing is selected at order 1, which
 * AscendingSortAction sets.
 */
public class DescendingSortAction implements Action, Visitor {

    public SplitsViewModel model;
    public Offset sortState;
    public Controller controller;
    public Visitor next;

    public DescendingSortAction(SplitsViewModel model, Offset offset, Controller controller) {
        this.model = model;
        sortState = offset;
        this.controller = controller;
        next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.sessionTracker.isEmptyOpen() && sortState.y == 1) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // Reversed natural order puts lowercase first: [Bee, apple, Zoo] ends as [apple, Zoo,
        // Bee].
        AscendingSortAction.sortRuns(model, Collections.reverseOrder());
        sortState.setX(2);
        controller.start();
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
