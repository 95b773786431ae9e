/*
 * Claims the holder when the split state reports isOpenTwo, and otherwise forwards it. perform
 * asks CodecUtils for a pair of bounds and completes and starts the item at the first bound. It
 * then pauses every page from the second bound up to pageCount - 1.
 */
package app.stopwatch.ui.split;

import java.util.List;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

public class SplitHandler implements Action, Visitor {

    public SplitsViewModel stopwatch;
    public Controller controller;
    public Visitor next;

    public SplitHandler(SplitsViewModel stopwatch, Controller controller) {
        this.stopwatch = stopwatch;
        this.controller = controller;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (stopwatch.splitState.isOpenTwo()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        List<Integer> bounds = CodecUtils.splitLongestSegment(stopwatch);
        CodecUtils.completeItem(stopwatch, bounds.get(0));
        controller.startAt(bounds.get(0));
        // Example: bounds [2, 4] with pageCount 6 pause pages 4 and 5; a second bound at or above
        // pageCount pauses nothing.
        for (int k = bounds.get(1); k < stopwatch.splitState.pageCount; k++) {
            controller.pause(k);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
