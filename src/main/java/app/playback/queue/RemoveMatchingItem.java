/*
 * Chain link for a selected list entry of kind 2 while no split is active. Perform finds the first
 * session record sharing the selected event's page id and removes it. It then stops the controller
 * at that index and removes the entry from the list view.
 */
package app.playback.queue;

import app.cache.event.CacheEvent;
import app.cache.record.CacheRecord;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class RemoveMatchingItem implements Action, Visitor {
    public SplitsViewModel viewModel;
    public Controller listener;
    public Visitor next;
    public RemoveMatchingItem(SplitsViewModel viewModel, Controller listener) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.next = null;
    }

    @Override
    public void perform() {
        // Remove the first record whose page id matches the selected event
        CacheEvent event = viewModel.lapSplits.get(viewModel.athleteSelector.index - 1);
        // size counts the records skipped, and the break comes before the increment. A match at
        // the third record leaves 2; with no match it ends at the record count, which stopAt still
        // receives.
        int size = 0;
        for(CacheRecord record : viewModel.sessionTimes){
            if(event.pageId == record.pageId){
                CodecUtils.removeItemAt(viewModel, size);
                break;
            }
            ++size;
        }

        // Stop the controller at the record's index
        listener.stopAt(size);

        // Remove the action from the list view
        CodecUtils.removeSegmentAt(viewModel, viewModel.athleteSelector.index - 1);
    }

    @Override
    public void visitHolder(Holder holder) {
        if(!viewModel.currentSplit.active &&
                viewModel.splitState.isEmptyOpen() &&
                viewModel.athleteSelector.isActive() &&
                viewModel.lapSplits.get(viewModel.athleteSelector.index - 1).kind == 2){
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
