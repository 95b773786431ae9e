package app.playback.queue;

import app.cache.event.CacheEvent;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;

public class MoveItemToPosition implements Action, Visitor {
    public SplitsViewModel viewModel;
    public StopwatchPresenter queue;
    public Controller scroller;
    public Controller counter;
    public Visitor next;
    public MoveItemToPosition(SplitsViewModel viewModel, StopwatchPresenter queue, Controller scroller, Controller counter) {
        this.viewModel = viewModel;
        this.queue = queue;
        this.scroller = scroller;
        this.counter = counter;
        this.next = null;
    }


    @Override
    public void perform() {
        // Add the selected event to the timeline
        CacheEvent event = viewModel.lapSplits.get((viewModel.athleteSelector.index - 1));
        // The entry is added first, so the position it returns drives the start and stop calls
        // below.
        int position = CodecUtils.addLapEntryAt(viewModel, event);
        // The opponent's later laps are numbered and timed again without the one taken back.
        CodecUtils.assignLapIndices(viewModel.athleteTeams, viewModel.timeLaps);

        Controller scroller = this.scroller;
        int size = viewModel.splitState.count;
        // At most one flag is true. All three are false when size is 1 or less, and then only
        // startAt runs.
        boolean first = size > 1 && position == 0;
        boolean center = size > 1 && position > 0 && position != size - 1;
        boolean last = size > 1 && position == size - 1;

        // Start at the new position and stop the entries after it
        scroller.startAt(position);
        // Entries after the position are stopped. With size 5, position 2 gives stopRange(3, 5).
        // Position 0 gives stopRange(1, 5), the same as position + 1. The last position stops
        // nothing.
        if(!last) {
            if (center) {
                scroller.stopRange(position + 1, size);
            } else if (first) {
                scroller.stopRange(1, size);
            }
        }

        // Pause the counter at the index of the event's slot
        int index = StopwatchHelper.indexOfKey(event.slot, viewModel.athleteTeams);
        counter.pause(index);

        // Update the timer
        queue.updateFromIndex(index);

        // Remove the action from the list view
        CodecUtils.removeSegmentAt(viewModel, viewModel.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(!viewModel.currentSplit.active &&
                viewModel.splitState.isEmptyOpen() &&
                viewModel.athleteSelector.isActive() &&
                viewModel.lapSplits.get(viewModel.athleteSelector.index - 1).kind == 4){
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
