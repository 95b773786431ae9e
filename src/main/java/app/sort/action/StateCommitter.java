package app.sort.action;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.offset.Offset;

/**
 * Always claims the holder and ignores setNext. Copies the order the list is in now (x) into y,
 * which the two sort actions read to pick the next direction.
 */
public class StateCommitter implements Action, Visitor {

    public Offset sortState;

    public StateCommitter(Offset offset) {
        sortState = offset;
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    @Override
    public void perform() {
        sortState.y = sortState.x;
    }

    @Override
    public void setNext(Visitor visitor) {
        // Last link of the chain.
    }
}
