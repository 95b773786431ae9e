package app.ui.actions;

import android.widget.EditText;

import app.race.active.ActiveRace;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

import java.util.Iterator;

/**
 * Claims the holder only when exactly one session is selected; otherwise it forwards to nextLink,
 * which must be set through setNext first.
 */
public class RenameItemAction
        implements Action, Visitor {

    public SplitsViewModel model;
    public EditText editText;
    public Controller controller;

    public Visitor nextLink;

    public RenameItemAction(SplitsViewModel splitsViewModel, EditText editText, Controller theController) {
        model = splitsViewModel;
        this.editText = editText;
        controller = theController;

        nextLink = null;
    }

    @Override
    public void visitHolder(Holder callback) {
        if (model.sessionSelector.isOpenOnePage()) {
            callback.action = this;
        } else {
            nextLink.visitHolder(callback);
        }
    }

    /*
     * (Visitor) Sets the next link of the chain.
     */
    @Override
    public void setNext(Visitor nextLink) {
        this.nextLink = nextLink;
    }

    @Override
    public void perform() {
        // Empty text or text of only spaces changes nothing.
        if (editText.getEditableText().toString().trim().equals("")) {
           return;
        }
        String name = editText.getText().toString().trim();
        // Renames the first selected session; -1 when none is selected.
        Iterator<ActiveRace> iterator = model.sessions.iterator();
        int lane = 0;
        while (true) {
            if (!iterator.hasNext()) {
                lane = -1;
                break;
            }
            ActiveRace activeRace = iterator.next();
            // Only the first selected session is renamed and saved; any later ones keep their
            // names.
            if (activeRace.selected) {
                activeRace.title = name;
                model.renameRun(activeRace);
                break;
            }
            lane++;
        }
        // Runs even when nothing was renamed, then with lane -1.
        controller.pause(lane);
    }
}
