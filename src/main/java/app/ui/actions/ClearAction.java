/*
 * Visitor link that always makes itself the holder's action and ignores any next link, so it ends
 * a chain; perform only asks the shared view model to restore its session state.
 */
package app.ui.actions;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class ClearAction
        implements Action, Visitor {

    public SplitsViewModel model;

    public ClearAction(SplitsViewModel splitsViewModel) {
        model = splitsViewModel;
    }

    @Override
    public void visitHolder(Holder callback) {
        callback.action = this;
    }

    /*
     * (Visitor) Do nothing;
     */
    @Override
    public void setNext(Visitor nextLink) {
        // no impl
    }

    @Override
    public void perform() {
        model.restoreSessionState();
    }
}
