package app.timer.base;

import app.timer.contract.Finishable;
import app.timer.contract.LapControl;
import app.timer.contract.Toggleable;
import app.timer.select.Selector;

import java.util.List;

/**
 * Counts the items of one list and how many of them are selected, in public fields. The index
 * marks start at -1, which means not yet marked.
 */
public class ListState<T> implements Toggleable, LapControl, Finishable {

    public int count;
    public int selectedCount;
    public int lastIndex;
    public int currentIndex;

    public ListState() {
        this.count = 0;
        this.selectedCount = 0;
        this.lastIndex = -1;
        this.currentIndex = -1;
    }

    public void addPage() {
        count++;
    }

    public void removePage() {
        count--;
    }

    public void openPage() {
        selectedCount++;
    }

    public void closePage() {
        selectedCount--;
    }

    public void setPageCount(final List<T> list) {
        count = list.size();
    }

    /**
     * Takes both counts from the list: its size and how many of its items are selected.
     */
    public void initCounts(final List<? extends Selector> list) {
        count = list.size();
        selectedCount = 0;
        for (Selector item : list) {
            if (item.isSelected()) selectedCount++;
        }
    }

    public boolean isValidPage(final int index) {
        return index > -1 && index < count;
    }

    public int getPageCount() {
        return count;
    }

    public int getOpenCount() {
        return selectedCount;
    }

    public boolean isOpenOnePage() {
        return selectedCount == 1;
    }

    public boolean hasOpenPage() {
        // Every item selected, and at least one item.
        return selectedCount != 0 && selectedCount == count;
    }

    public boolean hasLessThanTwoOpen() {
        return selectedCount < 2;
    }

    public boolean noPages() {
        return count == 0;
    }

    public boolean hasPages() {
        return count > 0;
    }

    public boolean hasOpenPages() {
        return selectedCount > 0;
    }

    public boolean hasMultipleOpen() {
        return selectedCount > 1;
    }

    public boolean isEmptyOpen() {
        return selectedCount == 0;
    }

    public boolean isLastOpen() {
        return currentIndex == 2;
    }

    public boolean isLastClosed() {
        return currentIndex == 1;
    }

    public void markCurrent() {
        currentIndex = selectedCount;
    }

    public void markLast() {
        lastIndex = count;
    }

    // Toggleable and LapControl name the same selection steps; they go through the page methods
    // so a subclass that keeps its own counts stays consistent.
    @Override
    public void start() {
        openPage();
    }

    @Override
    public void stop() {
        closePage();
    }

    @Override
    public boolean isValidLap(int lap) {
        return isValidPage(lap);
    }

    @Override
    public boolean isFinished() {
        return isOpenOnePage();
    }
}
