package app.timer.state;

import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.race.timed.TimedResult;
import app.timer.base.TimedListState;

import java.util.List;

/**
 * Counts pages and open pages in public fields; an index of -1 means not yet marked.
 */
public class PageState extends TimedListState<CacheRecord> {

    public int pageCount;
    public int openCount;
    public int lastIndex;
    public int currentIndex;
    public long totalTime;

    public PageState() {
        this.pageCount = 0;
        this.openCount = 0;
        this.lastIndex = -1;
        this.currentIndex = -1;
        this.totalTime = 0L;
    }

    public void resetIndexes() {
        // Same effect as markLast then markCurrent: lastIndex takes pageCount and currentIndex
        // takes openCount.
        markLast();
        currentIndex = openCount;
    }

    // Keeps the highest id found across all three lists.
    public void updateTotalTime(final List<CacheRecord> lastPages, final List<SnapshotRecord> splitLogs, final List<TimedResult> lapRecords) {
        // Starts at 0, so empty lists leave totalTime at 0. TimedResult contributes its count, not
        // a pageId.
        long maxTime = 0;
        for (CacheRecord item : lastPages) {
            long candidate = item.pageId;
            if (candidate > maxTime) maxTime = candidate;
        }
        for (SnapshotRecord item : splitLogs) {
            long candidate = item.pageId;
            if (candidate > maxTime) maxTime = candidate;
        }
        for (TimedResult item : lapRecords) {
            long candidate = item.count;
            if (candidate > maxTime) maxTime = candidate;
        }
        totalTime = maxTime;
    }


    @Override
    public void openPage() {
        openCount++;
    }

    @Override
    public void setPageCount(final List<CacheRecord> list) {
        pageCount = list.size();
    }

    @Override
    public boolean isValidPage(final int index) {
        // Zero-based: with pageCount 3, indexes 0 to 2 are valid; -1 never is.
        return index > -1 && index < pageCount;
    }

    @Override
    public void closePage() {
        openCount--;
    }

    @Override
    public boolean isOpenOnePage() {
        return openCount == 1;
    }

    @Override
    public void removePage() {
        pageCount--;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public int getOpenCount() {
        return openCount;
    }

    @Override
    public void addPage() {
        pageCount++;
    }

    @Override
    public boolean hasOpenPage() {
        // True only when every page is open and at least one exists; 0 == 0 gives false.
        return openCount != 0 && openCount == pageCount;
    }

    @Override
    public boolean hasLessThanTwoOpen() {
        return openCount < 2;
    }

    @Override
    public boolean noPages() {
        return pageCount == 0;
    }

    @Override
    public boolean isLastOpen() {
        return currentIndex == 2;
    }

    @Override
    public boolean isLastClosed() {
        return currentIndex == 1;
    }

    @Override
    public boolean hasPages() {
        return pageCount > 0;
    }

    @Override
    public boolean hasOpenPages() {
        return openCount > 0;
    }

    @Override
    public boolean hasMultipleOpen() {
        return openCount > 1;
    }

    @Override
    public boolean isEmptyOpen() {
        return openCount == 0;
    }

    @Override
    public void markCurrent() {
        currentIndex = openCount;
    }

    @Override
    public void markLast() {
        lastIndex = pageCount;
    }

    @Override
    public long nextTotal() {
        // Pre-increments: after updateTotalTime finds 7, this returns 8 and stores it.
        return ++totalTime;
    }

    public boolean isOpenTwo() {
        return openCount == 2;
    }

    public boolean isOpenMoreThanTwo() {
        return openCount > 2;
    }

    public boolean isLastIndexOpen() {
        // Same test as hasOpenPage, applied to currentIndex; an index of 0 never counts.
        return currentIndex != 0 && currentIndex == pageCount;
    }

    public boolean hasFewerThanTwoIndex() {
        return currentIndex < 2;
    }

    public boolean hasIndex() {
        return currentIndex > 0;
    }

    public boolean hasMoreThanOneIndex() {
        return currentIndex > 1;
    }

    public boolean noIndex() {
        return currentIndex == 0;
    }

    public boolean isCurrentAtStep3() {
        return currentIndex == 3;
    }

    public boolean hasAdvanced() {
        // True once pages are removed after markLast, e.g. marked at 4, then pageCount 3.
        return lastIndex > pageCount;
    }

    public boolean isOpenAtStep3() {
        return openCount == 3;
    }

    public void clearIndexes() {
        // Returns both indexes to the unmarked -1 that the constructor sets.
        lastIndex = -1;
        currentIndex = -1;
    }

    // solo race
    /**
     * Line and selection counts taken by pause() before a change to the lines or the selection;
     * the icon chains compare them with the counts after the change.
     */
    public int pausedPageCount;
    public int pausedOpenCount;

    /** Takes the counts before a change. */
    public void pause() {
        pausedPageCount = pageCount;
        pausedOpenCount = openCount;
    }

    /** Ends the change: the counts taken match the current ones, so no change is reported. */
    public void resume() {
        pausedPageCount = pageCount;
        pausedOpenCount = openCount;
    }

    public boolean wasAllSelected() {
        return pausedOpenCount != 0 && pausedOpenCount == pausedPageCount;
    }

    public boolean wasNoneSelected() {
        return pausedOpenCount == 0;
    }

    public boolean wasPartlySelected() {
        return pausedOpenCount > 0 && pausedOpenCount < pausedPageCount;
    }

    /** Some lines selected, but not all of them. */
    public boolean isPartlySelected() {
        return openCount > 0 && openCount < pageCount;
    }

    public boolean selectionChanged() {
        return openCount != pausedOpenCount;
    }

    /** Lines were selected before the change and none is now. */
    public boolean selectionCleared() {
        return pausedOpenCount > 0 && openCount == 0;
    }

    /** The undo icon was hidden by a selection before the change. */
    public boolean canUndo() {
        return pausedOpenCount > 0;
    }

    /** A selection begins, so the undo icon stops applying. */
    public boolean undoExpired() {
        return pausedOpenCount == 0 && openCount > 0;
    }

    /** The selection was left with every line still there, so nothing was deleted. */
    public boolean leftDeleteMode() {
        return pausedOpenCount > 0 && pageCount == pausedPageCount;
    }

    /** Lines were deleted by the change. */
    public boolean deleteConfirmed() {
        return pageCount < pausedPageCount;
    }

    /** The selection leaves two lines, so the midpoint split gives way to the lap format. */
    public boolean canToggleLapFormat() {
        return pausedOpenCount == 2 && openCount != 2;
    }

    /** A line added by the change is selected, as the midpoint split leaves its new line. */
    public boolean hasSplitSelection() {
        return pageCount > pausedPageCount && openCount > 0;
    }

    /** Two lines are now selected, one or none before. */
    public boolean isMidpointAvailable() {
        return pausedOpenCount < 2;
    }

    /** Two lines are now selected, more before. */
    public boolean isMidpointPending() {
        return pausedOpenCount > 2;
    }

    /** Exactly two lines selected by this change, the pair a midpoint split takes. */
    public boolean canSplitMidpoint() {
        return openCount == 2 && pausedOpenCount != 2;
    }

    /** Fewer than two lines selected: the lap format button, not the midpoint split. */
    public boolean isFocused() {
        return openCount < 2;
    }

    /** More than two lines selected: the lap format button, not the midpoint split. */
    public boolean isZoomed() {
        return openCount > 2;
    }

    // match race
    /** Opponent count at which the under-5 chain shifts or clears the opponents; 0 means no limit. */
    public int limit;

    public boolean isLimitEnabled() {
        return limit > 0;
    }

    /** The list-match icon comes back: lines were selected before, other than the midpoint pair. */
    public boolean listsMatch() {
        return pausedOpenCount > 0 && pausedOpenCount != 2;
    }
}
