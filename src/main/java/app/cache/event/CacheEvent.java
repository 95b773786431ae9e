/*
 * Holds a timestamped event as four int fields built from several sources. Each view-model
 * constructor takes its timestamp from vm.athleteSelector.nextId() and sets a fixed kind code: 0
 * for Snapshot, 1 for LapSnapshot, 2 for CacheRecord, 3 for SnapshotRecord and 4 for TimedResult.
 * It also copies that source's id into pageId. Only the TimedResult form fills slot; the others
 * leave it at -1.
 */
package app.cache.event;

import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.race.model.score.Score;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.model.Timestamped;
import app.timer.snapshot.LapSnapshot;
import app.timer.snapshot.Snapshot;

public class CacheEvent implements Timestamped {
    public int timestamp;
    public int kind;
    public int pageId;
    public int slot;
    public CacheEvent(SplitsViewModel vm, Snapshot lap) {
        // The long id is narrowed to int, so an id above Integer.MAX_VALUE wraps to a negative
        // timestamp.
        timestamp = (int) vm.athleteSelector.nextId();
        kind = 0;
        pageId = lap.seconds;
        slot = -1;
    }
    public CacheEvent(SplitsViewModel vm, LapSnapshot config) {
        timestamp = (int) vm.athleteSelector.nextId();
        kind = 1;
        pageId = config.seconds;
        slot = -1;
    }
    public CacheEvent(SplitsViewModel vm, TimedResult score) {
        timestamp = (int) vm.athleteSelector.nextId();
        kind = 4;
        pageId = score.count;
        slot = score.rank;
    }
    public CacheEvent(SplitsViewModel vm, CacheRecord runners) {
        timestamp = (int) vm.athleteSelector.nextId();
        kind = 2;
        pageId = runners.pageId;
        slot = -1;
    }
    public CacheEvent(SplitsViewModel vm, SnapshotRecord records) {
        timestamp = (int) vm.athleteSelector.nextId();
        kind = 3;
        pageId = records.pageId;
        slot = -1;
    }
    /**
     * Copies rank, teamId, totalScore and penalty one-to-one, with no view model and no id drawn.
     */
    public CacheEvent(Score lap) {
        timestamp = lap.rank;
        kind = lap.teamId;
        pageId = lap.totalScore;
        slot = lap.penalty;
    }
    public CacheEvent() {
        timestamp = -1;
        kind = -1;
        pageId = -1;
        slot = -1;
    }

    @Override
    public long timestamp() {
        return timestamp;
    }
}
