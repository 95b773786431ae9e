/*
 * Chain link for a selected list entry of kind 3 while no split is active. Perform takes that
 * entry's event off the timeline, restarts the controller at the returned position and stops the
 * entries after it, then removes the entry from the list view. The same one-based selector index
 * picks the event in both visitHolder and perform.
 */
package app.playback.queue;

import app.cache.event.CacheEvent;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class MoveItemToEnd implements Action, Visitor {
    public SplitsViewModel viewModel;
    public Controller listener;
    public Visitor next;
    public MoveItemToEnd(SplitsViewModel viewModel, Controller listener) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.next = null;
    }

    @Override
    public void perform() {
        // Remove the selected event from the timeline
        CacheEvent event = viewModel.lapSplits.get(viewModel.athleteSelector.index - 1);
        int position = CodecUtils.removeTimelineEntry(viewModel, event);
        int size = viewModel.splitState.count;

        Controller scroller = listener;
        // All three flags are false when size is 1 or less, so only startAt runs. With size 5,
        // position 0 stops 1 to 5, position 2 stops 3 to 5, and position 4 stops nothing.
        boolean first = size > 1 && position == 0;
        boolean center = size > 1 && position > 0 && position != size - 1;
        boolean last = size > 1 && position == size - 1;

        // Start at the returned position and stop the entries after it
        scroller.startAt(position);
        if(!last) {
            if (center) {
                scroller.stopRange(position + 1, size);
            } else if (first) {
                scroller.stopRange(1, size);
            }
        }

        // Remove the action from the list view
        CodecUtils.removeSegmentAt(viewModel, viewModel.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(!viewModel.currentSplit.active &&
                viewModel.splitState.isEmptyOpen() &&
                viewModel.athleteSelector.isActive() &&
                viewModel.lapSplits.get(viewModel.athleteSelector.index - 1).kind == 3){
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
