/*
 * Acts as one link in a chain that chooses the hint for an edit field: while the session selector
 * reports several open selections it claims the holder, and otherwise it forwards the holder to
 * the next link.
 */
package app.race.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class ActiveRacesHint implements Action, Visitor {
    public EditText hintView;
    public SplitsViewModel state;
    public Visitor next;

    @Override
    public void perform() {
        hintView.setText("");
        // With selectedCount 3 the hint reads "3 Active Races Selected".
        hintView.setHint(state.sessionSelector.selectedCount + " Active Races Selected");
    }

    @Override
    public void visitHolder(Holder holder) {
        if(state.sessionSelector.hasMultipleOpen()){
            holder.action = this;
        }else{
            next.visitHolder(holder);
        }
    }

    public ActiveRacesHint(SplitsViewModel splitsViewModel, EditText editView) {
        state = splitsViewModel;
        hintView = editView;
        next = null;
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
