/*
 * Chain terminator that claims every Holder it visits. Its action scrolls the RecyclerView's
 * layout manager back to position 0.
 */
package app.recording.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class RecyclerScrollHandler implements Action, Visitor {

    public RecyclerView recycler;

    @Override
    public void perform() {
        recycler.getLayoutManager().scrollToPosition(0);
    }

    public RecyclerScrollHandler(SplitsViewModel splits, RecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public void setNext(Visitor next) {
        // last handler of the chain; always takes the holder
    }

    @Override
    public void visitHolder(Holder holder) {
        // No condition is checked, so any handler linked after this one is never reached.
        holder.action = this;
    }
}
