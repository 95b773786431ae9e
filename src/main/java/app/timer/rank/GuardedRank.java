/*
 * Joins a chain of visitors that chooses the action a Holder will run. It claims the holder only
 * while the timer runs and the status state equals 1, and otherwise passes it on. When performed,
 * it unchecks every item, sorts entries by name and has the controller start.
 */
package app.timer.rank;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class GuardedRank implements Action, Visitor {

    public SplitsViewModel host;
    public RaceStatus status;
    public Controller controller;
    public Visitor next;

    @Override
    public void perform() {

        StopwatchHelper.uncheckAllItems(host);

        StopwatchHelper.sortEntriesByName(host, status);

        controller.start();

    }

    /**
     *               V I S I T O R   I M P L E M E N T A T I O N
     */

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder h) {

        if (host.timerState.isRunning() && status.state == 1) {
            h.action = this;
        } else {
            // next is null from the constructor until setNext is called, so the chain must be
            // linked before any holder can fall through here.
            next.visitHolder(h);
        }

    }

    public GuardedRank(SplitsViewModel host, RaceStatus status, Controller controller) {
        this.host = host;
        this.status = status;
        this.controller = controller;
        this.next = null;
    }
}
