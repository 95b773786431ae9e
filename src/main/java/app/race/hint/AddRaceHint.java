/*
 * Claims the holder when the session selector has no pages and, once performed, clears the view
 * and shows the hint "Add Active Race"; any other state is handed on to the next visitor.
 */
package app.race.hint;

import android.widget.TextView;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class AddRaceHint implements Action, Visitor {
    public TextView hintView;
    public SplitsViewModel state;
    public Visitor next;

    @Override
    public void visitHolder(Holder holder) {
        if(state.sessionSelector.noPages()){
            holder.action = this;
        }else{
            // next stays null until setNext is called, so the chain must be linked before a holder
            // is visited.
            next.visitHolder(holder);
        }
    }

    public AddRaceHint(SplitsViewModel splitsViewModel, TextView editView) {
        state = splitsViewModel;
        hintView = editView;
        next = null;
    }

    @Override
    public void perform() {
        hintView.setText("");
        hintView.setHint("Add Active Race");
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }
}
