/*
 * Joins the visitor chain that picks a Holder's action and claims the holder only while the timer
 * is running. Even then, some states still forward it. On perform it unchecks all items, sorts
 * entries by name ascending and restarts the controller. next stays null until setNext is called,
 * so every forwarding path needs the chain linked first.
 */
package app.timer.rank;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class GuardedReset implements Action, Visitor {

    public SplitsViewModel host;
    public RaceStatus status;
    public Controller controller;
    public Visitor next;

    @Override
    public void perform() {

        StopwatchHelper.uncheckAllItems(host);

        StopwatchHelper.sortEntriesByNameAscending(host, status);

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

        if (!host.timerState.isRunning()) {

            next.visitHolder(h);

        } else {

            if (status.state == 0) {
                h.action = this;
            } else if (status.state == 3) {
                h.action = this;
            } else {
                // For states other than 0 and 3, the holder is claimed only when isStateThree is
                // true and lapCount exceeds 1.5 times lapState.count. With count 10, a lapCount of
                // 16 claims it, while 15 passes it to next.
                if (!status.isStateThree() || host.timerState.lapCount <= host.lapState.count * 1.5) {
                    next.visitHolder(h);
                } else {
                    h.action = this;
                }
            }
        }
    }

    public GuardedReset(SplitsViewModel host, RaceStatus status, Controller controller) {
        this.host = host;
        this.status = status;
        this.controller = controller;
        this.next = null;
    }

}
