/*
 * Chain link that claims a holder when the tracker is open on one page. Its action blanks the edit
 * field and sets the hint from the runs in model.runs.
 */
package app.store.hint;

import android.widget.EditText;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

public class TypeNameHint implements Action, Visitor {
    public SplitsViewModel model;
    public EditText hintView;
    public Visitor next;

    public TypeNameHint(SplitsViewModel model, EditText hintView) {
        this.model = model;
        this.hintView = hintView;
        this.next = null;
    }

    @Override
    public void perform() {
        // The hint is the caption of the first run selected. With no such run, or an empty
        // list, it stays "Type Name".
        hintView.setText("");
        String hint = "Type Name";
        // The scan follows list order. For runs [A unselected, B selected, C selected], B's
        // caption wins and C is never looked at.
        for (RaceSummary run : model.runs) {
            if (run.selected) {
                hint = run.caption;
                break;
            }
        }

        // The caption is passed to setHint exactly as stored, without trimming or formatting.
        hintView.setHint(hint);
    }

    @Override
    public void visitHolder(Holder holder) {
        // Any other tracker state is forwarded to next, so setNext must have been called first.
        if (model.sessionTracker.isOpenOnePage()) {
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
