/*
 * Stops running laps, sorts the entries ascending by mode and starts the completer, in that order.
 * As a Visitor link it claims a Holder only in the state tested below. Otherwise it forwards the
 * Holder to next, so setNext must be called before an unmatched request arrives.
 */
package app.timing.control;

import app.race.control.Controller;
import app.race.entry.point.Point;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class PausedActionHandler implements Action, Visitor {

    public SplitsViewModel host;
    public Point mode;
    public Controller completer;
    public Visitor next;

    @Override
    public void visitHolder(Holder request) {
        // mode.type 1 never matches here, while RunningActionHandler tests for exactly that type.
        if ( (host.splitTracker.isRunning() || host.splitTracker.isPaused()) &&
                (mode.type == 0 || mode.type == 3 || (mode.type == 2 && host.eventState.isOpen()))) {
            request.action = this;
        } else {
            next.visitHolder(request);
        }
    }

    public PausedActionHandler(SplitsViewModel host, Point sortResults, Controller resultsAdapter) {
        this.host = host;
        this.mode = sortResults;
        this.completer =  resultsAdapter;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.stopRunningLaps(host);
        StopwatchHelper.sortEntriesAscending(host, mode);
        completer.start();
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
