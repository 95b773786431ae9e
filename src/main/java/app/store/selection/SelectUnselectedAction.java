/*
 * Chain link that claims a holder when the tracker has no open page. Its action marks current,
 * then calls select(true) on each unselected run, calling openPage once per run and recording the
 * run's position. It then calls pause for positions 0 to count-1 when isLastClosed holds, and
 * otherwise only for the recorded positions.
 */
package app.store.selection;

import java.util.ArrayList;
import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.base.ListState;

public class SelectUnselectedAction implements Action, Visitor {
    public SplitsViewModel model;
    public Controller selection;
    public Visitor next;

    public SelectUnselectedAction(SplitsViewModel model, Controller selection) {
        this.model = model;
        this.selection = selection;
        this.next = null;
    }

    @Override
    public void perform() {
        ListState sessionTracker = model.sessionTracker;
        sessionTracker.markCurrent();
        List<RaceSummary> list = model.runs;
        // Collects only the positions changed by this call; runs that were already selected are
        // left out.
        List<Integer> update = new ArrayList<>();
        // i counts every position, skipped ones too. For selected flags [true, false, false], update
        // holds 1 and 2.
        int i = 0;
        for (RaceSummary summary : list) {
            if (!summary.selected) {
                summary.select(true);
                sessionTracker.openPage();
                update.add(i);
            }

            i++;
        }
        // This test comes after the loop, so it sees every openPage call. The range in this branch
        // is taken from the tracker's count, not from the list's size.
        if (sessionTracker.isLastClosed()) {
            for (i = 0; i < sessionTracker.count; i++) {
                selection.pause(i);
            }
            return;
        }
        // If every run was already selected, update is empty and no pause call is made.
        for (int j: update) selection.pause(j);
    }

    @Override
    public void visitHolder(Holder holder) {
        // The test is negated: this link takes the holder only when no page is open, and passes it
        // on otherwise.
        if (!model.sessionTracker.hasOpenPage()) {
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
