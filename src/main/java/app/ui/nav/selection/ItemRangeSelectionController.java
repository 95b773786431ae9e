/*
 * Visitor step that claims a holder slot when the run repository reports pages and records the
 * slot's index; otherwise it hands the slot and index to the next visitor, which must already be
 * set through setNext. Performing the claimed action recomputes an exclusive selection at that
 * index and calls pause on the controller for each index the helper returns.
 */
package app.ui.nav.selection;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

public class ItemRangeSelectionController implements Action, SlotVisitor {
    public ItemRangeSelectionController(SplitsViewModel host, Controller selector) {
        this.host = host;
        this.selector = selector;
        this.selectedIndex = -1;
        this.nextHandler = null;
    }

    @Override
    public void visitHolder(Holder slot,int i) {
        if (host.runRepository.hasPages()) {
            selectedIndex = i;
            slot.action = this;
        } else {
            nextHandler.visitHolder(slot,i);
        }
    }

    @Override
    public void perform() {
        // Reselection is skipped only when the stored index is already checked and the repository
        // reports one open page.
        if (!StopwatchHelper.isIndexChecked(selectedIndex, host.filteredRuns) || !host.runRepository.isOpenOnePage()) {
            for (int i : StopwatchHelper.selectExclusive(host.filteredRuns, host.runRepository, selectedIndex, true)) {
                selector.pause(i);
            }
        }
    }

    public SplitsViewModel host;
    public Controller selector;
    public SlotVisitor nextHandler;
    public int selectedIndex;
    @Override
    public void setNext(SlotVisitor next) {
        nextHandler = next;
    }
}
