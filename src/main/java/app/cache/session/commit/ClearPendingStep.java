package app.cache.session.commit;

import app.race.entry.point.Point;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;

/**
 * Resets the point's current value back to its start value.
 */
public class ClearPendingStep implements Action, Visitor {
    public Point state;

    public ClearPendingStep(Point point) {
        this.state = point;
    }

    @Override
    public void visitHolder(Holder holder) {
        // Always claims the holder with no condition.
        holder.action = this;
    }

    @Override
    public void perform() {
        // Only current changes and start is kept, so running this again gives the same result.
        state.current = state.mode;
    }

    @Override
    public void setNext(Visitor next) {
        //Not used.
    }
}
