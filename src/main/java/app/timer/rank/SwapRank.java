package app.timer.rank;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;

/**
 * Always claims the holder and keeps no next visitor. It must sit at the end of a chain.
 */
public class SwapRank implements Action, Visitor {

    public RaceStatus status;

    // copies the speed value into the state
    @Override
    public void perform() {
        status.state = status.speed;
    }

    /**
     *               V I S I T O R   I M P L E M E N T A T I O N
     */

    @Override
    public void setNext(Visitor next) {}

    @Override
    public void visitHolder(Holder h) {
        h.action = this;
    }

    public SwapRank(RaceStatus status) {
        this.status = status;
    }

}
