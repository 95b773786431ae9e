/*
 * Claims every holder it visits without a condition and, when performed, copies the counter's
 * count into its limit.
 */
package app.race.sort;

import app.race.active.counter.Counter;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;

public class ResetSortOrder implements Action, Visitor {

    public Counter sortState;

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    public ResetSortOrder(Counter counter){
        sortState = counter;
    }

    @Override
    public void perform() {
        // For example, count 2 makes limit 2, which the sort visitors read to choose a direction.
        sortState.limit = sortState.count;
    }

    @Override
    public void setNext(Visitor visitor) {
        //unused Visitor
    }
}
