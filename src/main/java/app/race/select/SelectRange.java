/*
 * Claims any slot holder as soon as the session selector has pages, keeping the slot index, and
 * otherwise forwards the holder to the next visitor. Performing it asks
 * StopwatchHelper.selectExclusive, with true, for slot indices and pauses each one through the
 * controller.
 */
package app.race.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class SelectRange implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller listView;
    public int selectedIndex;
    public SlotVisitor next;

    @Override
    public void visitHolder(Holder holder, int itemIndex) {
        // The claim depends only on whether pages exist, not on whether the tapped slot is
        // checked.
        boolean hasRace = state.sessionSelector.hasPages();
        if (hasRace) {
            selectedIndex = itemIndex;
            holder.action = this;
        } else {
            next.visitHolder(holder, itemIndex);
        }
    }

    public SelectRange(SplitsViewModel splitsViewModel, Controller controller) {
        state = splitsViewModel;
        listView = controller;
        selectedIndex = -1;
        next = null;
    }

    @Override
    public void perform() {
        // Nothing happens when the tapped race is already checked and isOpenOnePage holds; any
        // other combination runs selectExclusive.
        if (!StopwatchHelper.isIndexChecked(selectedIndex, state.sessions) || !state.sessionSelector.isOpenOnePage()) {
            for (int i : StopwatchHelper.selectExclusive(state.sessions, state.sessionSelector, selectedIndex, true)) {
                listView.pause(i);
            }
        }
    }

    @Override
    public void setNext(SlotVisitor slotSelectRange) {
        next = slotSelectRange;
    }
}
