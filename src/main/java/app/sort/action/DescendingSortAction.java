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
import java.util.List;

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
        List<String> captions = new ArrayList<>();
        for (RaceSummary run : model.runs) {
            captions.add(run.caption);
        }
        Collections.sort(captions, Collections.reverseOrder());
        // Move each run to the position its caption has in the sorted list.
        int target = 0;
        for (String caption : captions) {
            int index = 0;
            for (RaceSummary run : model.runs) {
                if (!run.caption.equals(caption)) {
                    index++;
                    continue;
                }
                if (index != target) {
                    model.runs.remove(index);
                    model.runs.add(target, run);
                }
                break;
            }
            target++;
        }
        sortState.setX(2);
        controller.start();
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
