/*
 * Chain link that claims the holder when isOpenOnePage holds. Its perform takes the trimmed text
 * of nameField and writes it onto the first selected entry, both directly and through
 * state.renameEvent. It then calls sortOrder.pause with that entry's position. Both loops stop at
 * the first selected entry, so the index passed to pause belongs to the entry that was renamed.
 */
package app.ui.selection;

import android.widget.EditText;

import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class EntryNameEditor implements Action, Visitor {
    public SplitsViewModel state;
    public EditText nameField;
    public Controller sortOrder;
    public Visitor next;

    public EntryNameEditor(SplitsViewModel state, EditText nameField, Controller sortOrder) {
        this.state = state;
        this.nameField = nameField;
        this.sortOrder = sortOrder;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitTracker.isOpenOnePage()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // An empty field or one holding only spaces is skipped.
        if (!nameField.getEditableText().toString().trim().equals("")) {
            String name = nameField.getText().toString().trim();
            SplitsViewModel state = this.state;
            // For events [A, B, C] with only B selected, this loop stops at 1, so B is renamed and
            // pause(1) is called.
            int index = 0;
            for (RaceEntry event : state.events) {
                if (event.selected) {
                    break;
                }
                index++;
            }
            // -1 when no entry is selected
            if (index == state.events.size()) {
                index = -1;
            }
            for (RaceEntry event : state.events) {
                if (event.selected) {
                    event.name = name;
                    state.renameEvent(event, name);
                    break;
                }
            }
            // pause is still called when no entry is selected, and then receives -1.
            sortOrder.pause(index);
        }


    }
}
