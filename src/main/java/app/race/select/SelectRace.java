/*
 * Handles a tap on a race slot that is not checked. visitHolder claims the holder and keeps the
 * slot index. perform then selects that race, opens a page on the session selector and pauses
 * slots through the controller.
 */
package app.race.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class SelectRace implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller listView;
    public int selectedIndex;
    public SlotVisitor next;

    @Override
    public void visitHolder(Holder holder, int itemIndex) {
        boolean isSelected = StopwatchHelper.isIndexChecked(itemIndex, state.sessions);
        if (!isSelected) {
            selectedIndex = itemIndex;
            holder.action = this;
        } else {
            next.visitHolder(holder, itemIndex);
        }
    }

    public SelectRace(SplitsViewModel splitsViewModel, Controller controller) {
        state = splitsViewModel;
        listView = controller;
        // -1 until visitHolder records a slot.
        selectedIndex = -1;
        next = null;
    }

    @Override
    public void perform() {
        state.sessionSelector.markCurrent();
        state.sessions.get(selectedIndex).select(true);
        state.sessionSelector.openPage();
        // If isLastClosed holds after the page is opened, each position that getCheckedPositions
        // returns for false is paused; otherwise only the tapped slot is paused.
        if (state.sessionSelector.isLastClosed()) {
            for (int i : StopwatchHelper.getCheckedPositions(state.sessions, false)) {
                listView.pause(i);
            }
        } else {
            listView.pause(selectedIndex);
        }
    }

    @Override
    public void setNext(SlotVisitor slotSelectRace) {
        next = slotSelectRace;
    }
}
