/*
 * Chain step that mirrors CommitStep for a pending selection with the point's current value at 1:
 * it claims the holder in that case and forwards it otherwise. When run, it stops running events,
 * sorts points descending and starts the controller.
 */
package app.cache.session.commit;

import app.race.control.Controller;
import app.race.entry.point.Point;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * Conditions when this executes:
 *
 *      1. a selection is pending.
 *      2. the point's current value is 1.
 */
public class GuardedCommitStep implements Action, Visitor {
    public SplitsViewModel session;
    public Point state;
    public Controller sink;
    public Visitor next;

    public GuardedCommitStep(SplitsViewModel splitsModel, Point state,
      Controller stopwatchController) {
        this.session = splitsModel;
        this.state = state;
        this.sink = stopwatchController;
        this.next = null;
    }

    /**
     * @param holder the context
     */
    @Override
    public void visitHolder(Holder holder) {
        boolean pending = session.splitTracker.isPending();
        // For example, pending with current 1 claims; pending with current 0, or current 1 with
        // nothing pending, forwards to next, which must already be set.
        boolean condition = pending && state.current == 1;
        if (condition){
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }


    /**
     * Stop running laps detected and reorder.
     * Start the lap.
     */
    @Override
    public void perform() {
        StopwatchHelper.stopRunningEvents(session);
        // This is the only difference from CommitStep: the points are sorted descending rather
        // than ascending.
        StopwatchHelper.sortPointsDescending(session, state);
        sink.start();
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
