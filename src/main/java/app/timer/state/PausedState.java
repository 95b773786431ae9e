/*
 * Binds ListState to TimedResult items and adds nothing.
 */
package app.timer.state;

import app.race.timed.TimedResult;
import app.timer.base.ListState;

public class PausedState extends ListState<TimedResult> {
}
