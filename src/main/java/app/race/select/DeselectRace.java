/*
 * Handles a tap on a race slot that is already checked. visitHolder claims the holder and records
 * the slot index. perform later unselects that race, closes a page on the session selector and
 * pauses slots through the controller, so visitHolder must run before perform.
 */
package app.race.select;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class DeselectRace implements Action, SlotVisitor {

    public SplitsViewModel state;
    public Controller listView;
    public int selectedIndex;
    public SlotVisitor next;

    @Override
    public void visitHolder(Holder holder, int itemIndex) {
        boolean isSelected = StopwatchHelper.isIndexChecked(itemIndex, state.sessions);
        if (isSelected) {
            selectedIndex = itemIndex;
            holder.action = this;
        } else {
            next.visitHolder(holder, itemIndex);
        }
    }

    public DeselectRace(SplitsViewModel splitsViewModel, Controller controller) {
        state = splitsViewModel;
        listView = controller;
        // -1 means no slot has been recorded yet.
        selectedIndex = -1;
        next = null;
    }

    @Override
    public void perform() {
        state.sessionSelector.markCurrent();
        state.sessions.get(selectedIndex).select(false);
        state.sessionSelector.closePage();
        listView.pause(selectedIndex);

        // When isLastOpen holds after the page is closed, each position that getCheckedPositions
        // returns for false is paused as well.
        if(state.sessionSelector.isLastOpen()) {
            for (int i : StopwatchHelper.getCheckedPositions(state.sessions, false)) {
                listView.pause(i);
            }
        }
    }

    @Override
    public void setNext(SlotVisitor slotDeselect) {
        next = slotDeselect;
    }
}
