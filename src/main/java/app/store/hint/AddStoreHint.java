/*
 * Chain link that claims a holder when the session tracker reports no pages, making itself the
 * holder's action. Its perform empties the view's text and sets an "Add Race Store" hint; any
 * other state passes on to the next link.
 */
package app.store.hint;

import android.widget.TextView;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class AddStoreHint implements Action, Visitor {
    public SplitsViewModel model;
    public TextView hintView;
    public Visitor next;

    public AddStoreHint(SplitsViewModel model, TextView hintView) {
        this.model = model;
        this.hintView = hintView;
        this.next = null;
    }

    @Override
    public void perform() {
        // The text is cleared first because a TextView shows its hint only while its text is
        // empty.
        hintView.setText("");
        hintView.setHint("Add Race Store");
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.sessionTracker.noPages()) {
            holder.action = this;
            return;
        }
        // next starts null, so setNext must have been called before any visit that fails the test
        // above.
        next.visitHolder(holder);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
