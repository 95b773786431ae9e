/*
 * Chain link for the state where several pages are open: it claims the holder and, on perform,
 * replaces the field text with a hint giving the tracker's selected count. Otherwise it hands the
 * holder on.
 */
package app.ui.hints;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectedCountHint implements Action, Visitor {
    public SplitsViewModel state;
    public EditText field;
    public Visitor next;

    public SelectedCountHint(SplitsViewModel state, EditText field) {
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
        if (state.splitTracker.hasMultipleOpen()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        field.setText("");
        // A selectedCount of 3 gives the hint "3 Players Selected". The count is read when perform
        // runs, not when the holder was claimed.
        String hint = state.splitTracker.selectedCount + " Players Selected";
        field.setHint(hint);
    }
}
