/*
 * Binds TimedCounter to Snapshot, whose timestamp is its seconds field.
 */
package app.timer.state;

import app.timer.counter.TimedCounter;
import app.timer.snapshot.Snapshot;

public class SnapshotCounter extends TimedCounter<Snapshot> {
}
