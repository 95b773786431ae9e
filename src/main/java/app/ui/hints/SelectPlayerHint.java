/*
 * Chain link that claims the holder only while the split tracker is selecting and also reports an
 * empty open state, then writes "Select Player" as the field's hint. In any other state the holder
 * goes to the next link.
 */
package app.ui.hints;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectPlayerHint implements Action, Visitor {
    public SplitsViewModel state;
    public EditText field;
    public Visitor next;

    public SelectPlayerHint(SplitsViewModel state, EditText field) {
        this.state = state;
        this.field = field;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitTracker.isSelecting() && state.splitTracker.isEmptyOpen()) {
            holder.action = this;
        } else {
            // The constructor leaves next null, so setNext must be called before this branch can
            // run.
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        field.setText("");
        String hint = "Select Player";
        field.setHint(hint);
    }
}
