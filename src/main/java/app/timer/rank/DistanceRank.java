package app.timer.rank;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class DistanceRank implements Action, Visitor {

    public SplitsViewModel host;
    public RaceStatus status;
    public Controller controller;
    public Visitor next;

    @Override
    public void perform() {

        StopwatchHelper.uncheckAllItems(host);

        StopwatchHelper.sortItemsByOrder(host, status);

        controller.start();

    }

    /**
     *               V I S I T O R   I M P L E M E N T A T I O N
     */

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    // handles the holder only while the elapsed time is at most 1.5 times the interval
    @Override
    public void visitHolder(Holder h) {

        // All three conditions must hold, and the bound is inclusive. An interval of 60 accepts
        // elapsed values up to 90, while 91 falls through to next.
        if (host.timerState.isRunning() && status.isStateThree() && (host.timerState.lapCount <= host.lapState.count * 1.5)) {
            h.action = this;
        } else {
            next.visitHolder(h);
        }

    }

    public DistanceRank(SplitsViewModel host, RaceStatus status, Controller controller) {
        this.host = host;
        this.status = status;
        this.controller = controller;
        this.next = null;
    }
}
