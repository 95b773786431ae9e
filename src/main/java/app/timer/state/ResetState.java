package app.timer.state;

import app.race.entry.RaceEntry;
import app.timer.base.ListState;

/**
 * Adds no members; all behaviour is inherited from ListState for RaceEntry.
 */
public class ResetState extends ListState<RaceEntry> {
}
