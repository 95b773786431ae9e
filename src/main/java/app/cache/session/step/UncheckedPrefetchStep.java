/*
 * Chain step for multi mode: it claims the holder when the split tracker is in multi mode and
 * forwards it otherwise. When run, it stops running events and pauses every index
 * stopRunningEvents returns, the same work CheckedPrefetchStep does for single mode.
 */
package app.cache.session.step;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import java.util.List;

/**
 * Handles the request in multi mode: stops the running laps
 * and pauses each position reported for them.
 */
public class UncheckedPrefetchStep implements Action, Visitor {
    public SplitsViewModel session;
    public Controller sink;
    public Visitor next;

    public UncheckedPrefetchStep(SplitsViewModel splitsModel, Controller stopwatchController) {
        this.session = splitsModel;
        this.sink = stopwatchController;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        boolean condition = session.splitTracker.isMultiMode();
        if (condition){
            holder.action = this;
        } else {
            // next starts null, so setNext must be called before a holder outside multi mode
            // reaches this step.
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        List<Integer> checkedIndices = StopwatchHelper.stopRunningEvents(session);
        // An empty list of stopped indices pauses nothing.
        for (int index: checkedIndices) {
            sink.pause(index);
        }
    }


    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
