/*
 * Chain link for a selected list entry of kind 0 while no split is active. Perform drops the split
 * at the run selector's position, then resets the timer queue or retargets it, and removes the
 * entry from the list view.
 */
package app.playback.queue;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class RemoveLastItem implements Action, Visitor {
    public SplitsViewModel viewModel;
    public StopwatchPresenter queue;
    public Visitor next;
    public RemoveLastItem(SplitsViewModel viewModel, StopwatchPresenter queue) {
        this.viewModel = viewModel;
        this.queue = queue;
        this.next = null;
    }

    @Override
    public void perform() {
        int index = viewModel.runSelector.index - 1;
        // The split goes to updateSnapshot before it is removed; with the run selector at 2 the
        // split at index 1 is dropped.
        viewModel.updateSnapshot(viewModel.sessionSplits.get(index));
        viewModel.sessionSplits.remove(index);
        viewModel.runSelector.decrement();
        // With no event selected the queue is reset. Otherwise the target time is the split offset
        // up to the last lap, computed after the removal so it uses the remaining splits.
        if(viewModel.eventSelector.index == 0){
            queue.reset();
        } else {
            long time = StopwatchHelper.computeSplitOffset(viewModel.sessionLaps, viewModel.sessionSplits, viewModel.sessionLaps.size() - 1);
            queue.setTargetTime(time);
        }

        // Remove the item from the list view
        CodecUtils.removeSegmentAt(viewModel, viewModel.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(!viewModel.currentSplit.active &&
                viewModel.splitState.isEmptyOpen()  &&
                viewModel.athleteSelector.isActive() &&
                viewModel.lapSplits.get(viewModel.athleteSelector.index - 1).kind == 0){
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
