/*
 * Chain link that claims the holder while the tracker is selecting and hasOpenPages holds. Its
 * perform removes every selected entry from state.events, updating the tracker's page counts for
 * each removal, and then tells sortOrder the removed positions. Each entry is passed to
 * updateSession before the list changes, and indexes are handled from highest to lowest.
 */
package app.ui.selection;

import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

import java.util.ArrayList;
import java.util.Collections;

public class RemoveSelectedAction implements Action, Visitor {
    public SplitsViewModel state;
    public Controller sortOrder;
    public Visitor next;

    public RemoveSelectedAction(SplitsViewModel state, Controller sortOrder) {
        this.state = state;
        this.sortOrder = sortOrder;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitTracker.isSelecting() && state.splitTracker.hasOpenPages()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        SplitsViewModel state = this.state;
        ArrayList<Integer> indexesToRemove = new ArrayList<>();
        int index = 0;
        // Indexes are collected in ascending order, and updateSession sees every ready entry before
        // any removal starts.
        for (RaceEntry event : state.events) {
            if (event.selected) {
                indexesToRemove.add(index);
                state.updateSession(event);
            }
            index++;
        }
        // remove highest indexes first, lowest last, so that lower indexes don't get offset by removed high indexes
        Collections.sort(indexesToRemove, Collections.reverseOrder());
        for (int i : indexesToRemove) {
            // The selected flag is read again here, so closePage runs only for entries still
            // marked selected, while removePage runs once for every removed entry.
            if (state.events.get(i).selected) {
                state.splitTracker.closePage();
            }
            state.events.remove(i);
            state.splitTracker.removePage();
        }
        if (!indexesToRemove.isEmpty()) {
            // stopAt gets the positions in the same descending order, measured from before any
            // removal. For example, selected entries at 1 and 3 give stopAt(3) and then stopAt(1).
            for (int i : indexesToRemove) {
                sortOrder.stopAt(i);
            }
        }


    }


}
