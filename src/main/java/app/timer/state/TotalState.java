package app.timer.state;

import app.race.entry.RaceEntry;
import app.timer.base.TimedListState;

/**
 * Adds no members; all behaviour is inherited from TimedListState for RaceEntry.
 */
public class TotalState extends TimedListState<RaceEntry> {
}
