/*
 * Claims the holder when the split tracker's isOpenOnePage holds, then shows the name of the first
 * selected entry as the field's hint. In other states the holder is forwarded to the next link.
 */
package app.ui.hints;

import android.widget.EditText;

import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectedNameHint implements Action, Visitor {
    public SplitsViewModel state;
    public EditText field;
    public Visitor next;

    public SelectedNameHint(SplitsViewModel state, EditText field) {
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
        // EntryNameEditor uses this same test, so in a chain holding both, only the earlier of the
        // two ever claims the holder.
        if (state.splitTracker.isOpenOnePage()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // Clearing the text lets the hint show, since Android draws a hint only over empty text.
        field.setText("");
        String hint = "Type Name";
        // Shows the first selected entry's name; "Type Name" stays when no entry is selected.
        for (RaceEntry event : state.events) {
            if (event.selected) {
                hint = event.name;
                break;
            }
        }
        field.setHint(hint);
    }
}
