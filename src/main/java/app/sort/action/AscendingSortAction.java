/*
 * Sorts model.runs by caption in place. It claims a press only while no run is selected and
 * sortState.y is 0 or 2; any other press goes to next, so setNext must be called before a visit.
 * After sorting it calls setX(1) and controller.start().
 */
package app.sort.action;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.RaceSummary;
import app.race.summary.offset.Offset;
import app.splits.viewmodel.SplitsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the stored races A-Z by caption. Claimed while nothing is selected at order 0 or 2, so it
 * alternates with DescendingSortAction.
 */
public class AscendingSortAction implements Action, Visitor {

    public SplitsViewModel model;
    public Offset sortState;
    public Controller controller;
    public Visitor next;

    public AscendingSortAction(SplitsViewModel model, Offset offset, Controller controller) {
        this.model = model;
        sortState = offset;
        this.controller = controller;
        next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.sessionTracker.isEmptyOpen() && (sortState.y == 0 || sortState.y == 2)) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        sortRuns(model, null);
        sortState.setX(1);
        controller.start();
    }

    /**
     * Moves each stored race to the position its caption takes in the given order (null: A-Z).
     */
    static void sortRuns(SplitsViewModel model, Comparator<String> order) {
        List<String> captions = new ArrayList<>();
        for (RaceSummary run : model.runs) {
            captions.add(run.caption);
        }
        // A null order means natural String order, which compares char values, so uppercase
        // captions come before lowercase ones.
        Collections.sort(captions, order);
        // Each pass moves the first run with the next sorted caption to slot target: captions [C,
        // A, B] become [A, C, B], then [A, B, C]; C is already in place.
        int target = 0;
        for (String caption : captions) {
            int index = target;
            for (RaceSummary run : model.runs.subList(target, model.runs.size())) {
                if (!run.caption.equals(caption)) {
                    index++;
                    continue;
                }
                if (index != target) {
                    // The list is changed inside the loop over its subList view; the break right
                    // after stops that loop before it steps the stale view.
                    model.runs.remove(index);
                    model.runs.add(target, run);
                }
                break;
            }
            target++;
        }
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
