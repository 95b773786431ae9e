/*
 * Link in a chain of visitors that picks a holder's action: when the split tracker reports adding,
 * it claims the holder, and perform later shows "Add Player" as the label's hint. Otherwise the
 * holder goes to the next link.
 */
package app.ui.hints;

import android.widget.TextView;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class AddPlayerHint implements Action, Visitor {
    public SplitsViewModel state;
    public TextView label;
    public Visitor next;

    public AddPlayerHint(SplitsViewModel state, TextView label) {
        this.state = state;
        this.label = label;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitTracker.isAdding()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // The text is cleared first because a TextView shows its hint only while its text is
        // empty.
        label.setText("");
        String hint = "Add Player";
        label.setHint(hint);
    }
}
