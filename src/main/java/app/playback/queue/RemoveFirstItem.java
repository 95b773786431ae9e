/*
 * Chain link for a selected list entry of kind 1 while no split is active. Perform restarts the
 * timer queue from a computed time, drops one lap and removes the entry from the list view.
 */
package app.playback.queue;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class RemoveFirstItem implements Action, Visitor {
    public SplitsViewModel viewModel;
    public StopwatchPresenter queue;
    public Visitor next;
    public RemoveFirstItem(SplitsViewModel viewModel, StopwatchPresenter queue) {
        this.viewModel = viewModel;
        this.queue = queue;
        this.next = null;
    }

    @Override
    public void perform() {
        boolean isNext = (viewModel.eventSelector.index == 1);
        // With the selector at 1 the time is the first split's millis. Otherwise the helper's
        // total offset over the laps and splits is used, taken before any lap is removed.
        long time = isNext ? viewModel.sessionSplits.get(0).millis : StopwatchHelper.computeTotalOffset(viewModel.sessionLaps, viewModel.sessionSplits);
        queue.startFrom(time);

        // Remove the last lap from the session list
        int index = viewModel.eventSelector.index - 1;
        // The lap goes to updateSplitLap before removal; with the selector at 3 the lap at index 2
        // is dropped.
        viewModel.updateSplitLap(viewModel.sessionLaps.get(index));
        viewModel.sessionLaps.remove(index);
        viewModel.eventSelector.decrement();

        CodecUtils.removeSegmentAt(viewModel, viewModel.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(!viewModel.currentSplit.active &&
                viewModel.splitState.isEmptyOpen() &&
                viewModel.athleteSelector.isActive() &&
                viewModel.lapSplits.get(viewModel.athleteSelector.index - 1).kind == 1){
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
