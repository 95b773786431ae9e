/*
 * Claims the holder when the session selector reports isOpenOnePage and passes every other state
 * to the next visitor. When performed, it shows the first selected race's title as the edit
 * field's hint, or "Type Name" if no race is selected.
 */
package app.race.hint;

import android.widget.EditText;

import app.race.active.ActiveRace;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class TypeNameHint implements Action, Visitor {
    public EditText hintView;
    public SplitsViewModel state;
    public Visitor next;

    @Override
    public void perform() {
        // Clearing any typed text lets the new hint show.
        hintView.setText("");

        String nameHint = "Type Name";
        // The first selected race's title becomes the hint and later selected races are ignored.
        // With no selected race, "Type Name" stays.
        for (ActiveRace session : state.sessions) {
            if (session.selected) {
                nameHint = session.title;
                break;
            }
        }

        hintView.setHint(nameHint);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(state.sessionSelector.isOpenOnePage()){
            holder.action = this;
        }else{
            // Reached only when isOpenOnePage is false, and next must already have been set.
            next.visitHolder(holder);
        }
    }

    public TypeNameHint(SplitsViewModel splitsViewModel, EditText editView) {
        state = splitsViewModel;
        hintView = editView;
        next = null;
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }
}
