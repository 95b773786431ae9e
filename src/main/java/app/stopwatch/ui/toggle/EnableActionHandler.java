/*
 * Claims the holder only when the timer state is active and lapRepository is not, and forwards it
 * in every other case. perform sets lapRepository's active flag and then starts the controller.
 */
package app.stopwatch.ui.toggle;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

public class EnableActionHandler implements Action, Visitor {

    public SplitsViewModel stopwatch;
    public Controller controller;
    public Visitor next;

    public EnableActionHandler(SplitsViewModel stopwatch, Controller controller) {
        this.stopwatch = stopwatch;
        this.controller = controller;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        // The inactive-timer and already-active-repository cases both forward, so next must be set
        // before either one arises.
        if (stopwatch.timerState.isActive()) {
            if (!stopwatch.lapRepository.active) {
                holder.action = this;
            } else {
                next.visitHolder(holder);
            }
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void perform() {
        stopwatch.lapRepository.active = true;
        controller.start();
    }
}
