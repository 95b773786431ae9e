/*
 * Chain step that claims a holder when the split tracker has a pending selection and the point's
 * current value is 0 or 2, and otherwise forwards the holder to the next visitor. When run, it
 * stops running events, sorts points ascending and starts the controller.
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
 *      2. the point's current value is 0 or 2.
 */
public class CommitStep implements Action, Visitor {
    public SplitsViewModel session;
    public Point state;
    public Controller sink;
    public Visitor next;

    public CommitStep(SplitsViewModel splitsModel, Point state,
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
        // With a selection pending, a current value of 0 or 2 claims; a value of 1 forwards, which
        // is the case GuardedCommitStep tests for.
        boolean deselect = state.current == 0;
        deselect = deselect || state.current == 2;
        boolean condition = pending && deselect;
        if (condition){
            holder.action = this;
        } else {
            // next stays null until setNext is called, so a holder that does not match needs the
            // link set first.
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    /**
     * Stop running laps detected and reorder.
     * Start the lap.
     */
    @Override
    public void perform() {
        // The list of stopped positions returned here is ignored, unlike the prefetch steps, which
        // pause each one.
        StopwatchHelper.stopRunningEvents(session);
        StopwatchHelper.sortPointsAscending(session, state);
        sink.start();
    }
}
