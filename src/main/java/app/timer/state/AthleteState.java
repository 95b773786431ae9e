/*
 * Binds TimedListState to RaceSummary items and adds nothing of its own.
 */
package app.timer.state;

import app.race.summary.RaceSummary;
import app.timer.base.TimedListState;

public class AthleteState extends TimedListState<RaceSummary> {
}
