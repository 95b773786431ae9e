package app.timer.reset;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Like StartHandler, it always claims the holder and ignores setNext, so it must end a chain.
 */
public class ResetStep implements Action, Visitor {

    public SplitsViewModel host;

    @Override
    public void perform() {
        host.timerState.lapIndex = -1;
    }

    /**
     *               V I S I T O R  I M P L E M E N T A T I O N
     */

    @Override
    public void setNext(Visitor next) {}

    // sets as the current "action"
    @Override
    public void visitHolder(Holder h) {
        h.action = this;
    }

    // initialisation
    public ResetStep(SplitsViewModel host) {
        this.host = host;
    }

}
