package app.timer.state;

import app.timer.lap.LapTracker;

/**
 * Concrete LapTracker; every interface method it needs is already implemented there.
 */
public class LapState extends LapTracker {

    // opponents manager: the screen's modes, read from how many opponents there are and are
    // selected

    // "Add Opponent" hint: no opponents yet
    public boolean isAddState() {
        return isEmpty();
    }

    // "N Opponents Selected" hint, and select all: two or more selected
    public boolean isCountState() {
        return hasMoreThanOneLap();
    }

    // a row may be selected: there are opponents
    public boolean isSelectState() {
        return hasLaps();
    }

    // "Select Opponent" hint: none selected
    public boolean canSelectOpponent() {
        return hasNoLap();
    }

    // one selected: its name is shown and can be typed over
    public boolean isNameState() {
        return isFinished();
    }

    // deselect all: every opponent is selected
    public boolean isClearState() {
        return isCurrentLapFull();
    }

    // one selected: it is deselected when the screen is left
    public boolean isResetState() {
        return isFinished();
    }

    // the minus button removes the one selected opponent
    public boolean isMinusState() {
        return hasLaps() && hasFewerThanTwoLaps();
    }

    // rows show check marks while several are selected, else the edit icon
    public boolean isEditMode() {
        return hasMoreThanOneLap();
    }

    // typing is kept only while one opponent is selected
    public boolean isInputAllowed() {
        return isFinished();
    }

    // fewer than two selected: back to the race and sorting are offered
    public boolean isRunning() {
        return hasFewerThanTwoLaps();
    }

    // lap format buttons of the results screens: shown whatever opponents the current race has
    public boolean isEnabled() {
        return true;
    }

    // lap format toggles of the solo race and the results screens: the same, with or without
    // opponents (the match lap clock and lap selection ask hasLaps() instead)
    public boolean isActive() {
        return true;
    }
}
