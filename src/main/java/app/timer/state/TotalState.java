package app.timer.state;

import app.race.entry.RaceEntry;
import app.timer.base.TimedListState;

/**
 * Adds no members; all behaviour is inherited from TimedListState for RaceEntry.
 */
public class TotalState extends TimedListState<RaceEntry> {

    // players manager: the screen's modes, read from how many players there are and are selected

    // "Add Player" hint: no players yet
    public boolean isAdding() {
        return noPages();
    }

    // there are players to select
    public boolean isSelecting() {
        return hasPages();
    }

    // a row's editor box selects that player alone
    public boolean canSelect() {
        return hasPages();
    }

    // fewer than two selected: the stopwatch button and the sort buttons are shown
    public boolean isTiming() {
        return hasLessThanTwoOpen();
    }

    // fewer than two selected: the stopwatch button goes back to the race
    public boolean shouldRestoreFragment() {
        return hasLessThanTwoOpen();
    }

    // fewer than two selected: a sort may run
    public boolean isPending() {
        return hasLessThanTwoOpen();
    }

    // one selected: a name can be typed and the results opened
    public boolean isTextEntryEnabled() {
        return isOpenOnePage();
    }

    // one selected: selecting it again changes nothing
    public boolean isLocked() {
        return isOpenOnePage();
    }

    // one selected: it is deselected when the screen is left
    public boolean isSingleMode() {
        return isOpenOnePage();
    }

    // every player selected: the first button deselects all, else it selects all
    public boolean isMultiMode() {
        return hasOpenPage();
    }

    // rows show check marks while several are selected, else the view icon
    public boolean showsCheckMarks() {
        return hasMultipleOpen();
    }

    // one was selected before this change (markCurrent), so its row icon changes as well
    public boolean isSelectAll() {
        return isLastClosed();
    }

    // two were selected before this change (markCurrent), so the one left changes its row icon
    public boolean isExclusive() {
        return isLastOpen();
    }
}
