/*
 * Chain link that claims the holder when the current split is active, speed is 2 and the lap count
 * stays within the limit. Perform then unchecks all items, sorts them by order and starts the
 * controller.
 */
package app.playback.modes;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class TimeLimitMode implements Action, Visitor {
    public SplitsViewModel viewModel;
    public RaceStatus state;
    public Controller listener;
    public Visitor next;
    public TimeLimitMode(SplitsViewModel viewModel, RaceStatus state, Controller listener) {
        this.viewModel = viewModel;
        this.state = state;
        this.listener = listener;
        this.next = null;
    }

    @Override
    public void perform() {
        StopwatchHelper.uncheckAllItems(viewModel);
        StopwatchHelper.sortItemsByOrder(viewModel, state);
        listener.start();
    }

    @Override
    public void visitHolder(Holder holder) {
        // Complements the RepeatAllMode test at the same speed: with lapState.count 4 the limit is
        // 6.0, so lapCount 6 claims here and 7 passes on.
        if(viewModel.currentSplit.active && state.speed == 2 && viewModel.timerState.lapCount <= 1.5 * viewModel.lapState.count){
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
