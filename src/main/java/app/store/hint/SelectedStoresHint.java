/*
 * Chain link that claims a holder when hasMultipleOpen holds. Its action empties the edit field
 * and sets a hint built from the tracker's selectedCount.
 */
package app.store.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectedStoresHint implements Action, Visitor {
    public SplitsViewModel model;
    public EditText hintView;
    public Visitor next;

    public SelectedStoresHint(SplitsViewModel model, EditText hintView) {
        this.model = model;
        this.hintView = hintView;
        this.next = null;
    }

    @Override
    public void perform() {
        hintView.setText("");
        // The count is read when perform runs, not when the holder was claimed. A selectedCount of
        // 3 gives "3 Race Stores Selected".
        String hint = model.sessionTracker.selectedCount + " Race Stores Selected";
        hintView.setHint(hint);
    }

    @Override
    public void visitHolder(Holder holder) {
        // If multiple open pages are not reported, the holder passes unchanged to next, which
        // setNext must have supplied.
        if (model.sessionTracker.hasMultipleOpen()) {
            holder.action = this;
            return;
        }
        next.visitHolder(holder);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
