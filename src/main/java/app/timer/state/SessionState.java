/*
 * Binds TimedListState to ActiveRace items with no members of its own.
 */
package app.timer.state;

import app.race.active.ActiveRace;
import app.timer.base.TimedListState;

public class SessionState extends TimedListState<ActiveRace> {
}
