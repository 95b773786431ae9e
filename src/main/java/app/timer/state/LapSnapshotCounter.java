/*
 * Binds TimedCounter to LapSnapshot, whose timestamp is its seconds field.
 */
package app.timer.state;

import app.timer.counter.TimedCounter;
import app.timer.snapshot.LapSnapshot;

public class LapSnapshotCounter extends TimedCounter<LapSnapshot> {
}
