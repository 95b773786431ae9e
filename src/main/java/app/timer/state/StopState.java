package app.timer.state;

import app.race.summary.RaceSummary;
import app.timer.base.TimedListState;

/**
 * Adds no members; all behaviour is inherited from TimedListState for RaceSummary.
 */
public class StopState extends TimedListState<RaceSummary> {

    // results
    /** The player's runs are loaded. */
    public boolean isLoaded() {
        return count > 0;
    }

    /** A run is selected, so its laps can be charted. */
    public boolean hasSelection() {
        return selectedCount > 0;
    }
}
