/*
 * Binds CountedBase to TimerState items; all of its behavior is inherited.
 */
package app.timer.state;

import app.stopwatch.timer.TimerState;
import app.timer.counter.CountedBase;

public class ElapsedState extends CountedBase<TimerState> {
}
