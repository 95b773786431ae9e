/*
 * Stops running laps, sorts the entries by name using mode and starts the completer. As a Visitor
 * link it claims a Holder when splitTracker is running or paused and mode.type is 1, the one type
 * PausedActionHandler never claims. Otherwise it forwards the Holder to next, which setNext must
 * have set first.
 */
package app.timing.control;

import app.race.control.Controller;
import app.race.entry.point.Point;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class RunningActionHandler implements Action, Visitor {

    public SplitsViewModel host;
    public Point mode;
    public Controller completer;
    public Visitor next;

    @Override
    public void visitHolder(Holder request) {
        // If the tracker is neither running nor paused, the request falls through whatever
        // mode.type is.
        if ((host.splitTracker.isRunning() || host.splitTracker.isPaused()) &&
                (mode.type == 1) ) {
            request.action = this;
        } else {
            next.visitHolder(request);
        }
    }

    public RunningActionHandler(SplitsViewModel host, Point sortResults, Controller resultsAdapter) {
        this.host = host;
        this.mode = sortResults;
        this.completer =  resultsAdapter;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.stopRunningLaps(host);
        StopwatchHelper.sortEntriesByName(host, mode);
        completer.start();
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
