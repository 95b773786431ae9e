/*
 * Chain link for an active current split at speed 1: it claims the holder, and perform unchecks
 * all items, sorts entries by name through the helper and starts the controller. Any other holder
 * goes to the next link set by setNext.
 */
package app.playback.modes;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class ShuffleMode implements Action, Visitor {
    public SplitsViewModel viewModel;
    public RaceStatus state;
    public Controller listener;
    public Visitor next;
    public ShuffleMode(SplitsViewModel viewModel, RaceStatus state, Controller listener) {
        this.viewModel = viewModel;
        this.state = state;
        this.listener = listener;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.uncheckAllItems(viewModel);
        StopwatchHelper.sortEntriesByName(viewModel, state);
        listener.start();
    }

    @Override
    public void visitHolder(Holder holder) {
        if(viewModel.currentSplit.active && state.speed == 1){
            holder.action = this;
        } else {
            // Requires setNext to have been called, since next starts as null.
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }
}
