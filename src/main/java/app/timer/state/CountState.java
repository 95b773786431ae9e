/*
 * Binds ListState to SnapshotRecord items without adding members.
 */
package app.timer.state;

import app.cache.snapshot.SnapshotRecord;
import app.timer.base.ListState;

public class CountState extends ListState<SnapshotRecord> {
}
