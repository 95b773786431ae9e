/*
 * Picks the "Select Active Race" hint when races exist but none is selected, and forwards every
 * other state to the next visitor in the chain; performing it clears the field and sets that hint.
 */
package app.race.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectRaceHint implements Action, Visitor {
    public EditText hintView;
    public SplitsViewModel state;
    public Visitor next;

    @Override
    public void visitHolder(Holder holder) {
        // Both must hold: races must exist and none may be selected.
        if(state.sessionSelector.hasPages() && state.sessionSelector.isEmptyOpen()){
            holder.action = this;
        }else{
            next.visitHolder(holder);
        }
    }

    public SelectRaceHint(SplitsViewModel splitsViewModel, EditText editView) {
        state = splitsViewModel;
        hintView = editView;
        next = null;
    }

    @Override
    public void perform() {
        // An EditText shows its hint only while its text is empty, so the text is cleared before
        // the hint is set.
        hintView.setText("");
        hintView.setHint("Select Active Race");
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }
}
