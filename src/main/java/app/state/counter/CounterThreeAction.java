/*
 * Chain link for second mode: it claims a holder when the lap repository reports second mode one,
 * and otherwise passes the holder on. Performing it sets second mode 3 and then calls start on the
 * controller.
 */
package app.state.counter;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that switches the second mode to 3. */
public class CounterThreeAction implements Action, Visitor {
    public SplitsViewModel context;
    public Visitor next;
    public Controller action;

    public CounterThreeAction(SplitsViewModel context, Controller action) {
        this.context = context;
        this.action = action;
        this.next = null;
    }

    @Override
    public void perform() {
        context.lapRepository.secondMode = 3;
        // start is called only after secondMode holds 3.
        action.start();
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }

    @Override
    public void visitHolder(Holder h) {
        if (context.lapRepository.isSecondModeOne()) {
            h.action = this;
        } else {
            // Falls through to next, which stays null until setNext is called.
            next.visitHolder(h);
        }
    }
}
