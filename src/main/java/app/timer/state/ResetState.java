package app.timer.state;

import app.race.entry.RaceEntry;
import app.timer.base.ListState;

/**
 * Adds no members; all behaviour is inherited from ListState for RaceEntry.
 */
public class ResetState extends ListState<RaceEntry> {

    // results
    /** A tapped entry keeps its selection: exactly one entry is selected. */
    public boolean isSingleSelection() {
        return selectedCount == 1;
    }

    /** An entry can be selected once the run's entries are loaded. */
    public boolean allowsLapSelection() {
        return count > 0;
    }

    /** The selection can be cleared while any entry is selected. */
    public boolean allowsAthleteSelection() {
        return selectedCount > 0;
    }
}
