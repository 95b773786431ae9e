/*
 * Chain link that claims a holder when the tracker has pages and isEmptyOpen holds. As the
 * holder's action, it empties the edit field and sets a "Select Race Store" hint.
 */
package app.store.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectStoreHint implements Action, Visitor {
    public SplitsViewModel model;
    public EditText hintView;
    public Visitor next;

    public SelectStoreHint(SplitsViewModel model, EditText hintView) {
        this.model = model;
        this.hintView = hintView;
        this.next = null;
    }

    @Override
    public void perform() {
        hintView.setText("");
        hintView.setHint("Select Race Store");
    }

    @Override
    public void visitHolder(Holder holder) {
        // Both tests must pass, and a failure of either one forwards the holder. hasPages is
        // checked first, so isEmptyOpen is only asked when pages exist.
        if (model.sessionTracker.hasPages()
                && model.sessionTracker.isEmptyOpen()) {
            holder.action = this;
            return;
        }
        // next must already be set through setNext, or this call throws NullPointerException.
        next.visitHolder(holder);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
