/*
 * Terminal chain link that accepts every holder and, when performed, restores the race status to
 * its default state. setNext ignores its argument, so nothing follows it.
 */
package app.playback.modes;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;

public class ResetState implements Action, Visitor {
    public RaceStatus status;

    public ResetState(RaceStatus status) {
        this.status = status;
    }

    @Override
    public void perform() {
        status.state = status.defaultState;
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    @Override
    public void setNext(Visitor visitor) {

    }
}
