/*
 * Chain link that claims the holder's action when the current split is active and the race speed
 * calls for it. Once chosen, perform clears every item check, sorts entries by name ascending and
 * starts the controller. A holder it declines passes to the link set through setNext.
 */
package app.playback.modes;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class RepeatAllMode implements Action, Visitor {
    public SplitsViewModel viewModel;
    public RaceStatus state;
    public Controller listener;
    public Visitor next;
    public RepeatAllMode(SplitsViewModel viewModel, RaceStatus state, Controller listener) {
        this.viewModel = viewModel;
        this.state = state;
        this.listener = listener;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.uncheckAllItems(viewModel);
        StopwatchHelper.sortEntriesByNameAscending(viewModel, state);
        listener.start();
    }

    @Override
    public void visitHolder(Holder holder) {
        // Since && binds tighter than ||, the lap test gates only speed 2. With lapState.count 4
        // the limit is 6.0, so lapCount 7 claims here while 6 falls to TimeLimitMode.
        if(viewModel.currentSplit.active && (
                state.speed == 0 ||
                        state.speed == 3 ||
                        state.speed == 2 && viewModel.timerState.lapCount > 1.5 * viewModel.lapState.count)){
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor visitor) {
        this.next = visitor;
    }
}
