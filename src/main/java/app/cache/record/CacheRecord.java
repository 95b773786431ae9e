package app.cache.record;

import app.cache.snapshot.SnapshotRecord;
import app.race.marker.TaggedA;
import app.race.marker.TaggedB;
import app.race.marker.Timed;
import app.race.model.split.SplitRecord;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.timeinput.ValueProvider;
import app.timer.model.Timestamped;
import app.timer.select.Selector;

/**
 * Timed record ordered by time. Its count and timestamp() are both pageId.
 */
public class CacheRecord implements TaggedB, Timed, Selector, Comparable, Timestamped {
    public int pageId;
    public long time;
    public boolean dirty;
    public CacheRecord(TaggedA opp) {
        pageId = ((TimedResult) opp).count;
        time = ((TimedResult) opp).time;
        dirty = false;
    }
    @Override
    public int compareTo(Object obj2) {
        Timed tmp2 = (Timed) obj2;
        return Long.compare(time, tmp2.getTime());
    }

    public CacheRecord(SnapshotRecord opp) {
        pageId = opp.pageId;
        time = opp.time;
        dirty = false;
    }
    /**
     * time is the elapsed milliseconds of the current split. With now at 10500 and a start time of
     * 10000, time is 500. pageId comes from the split state, cast to int.
     */
    public CacheRecord(SplitsViewModel vm) {
        time = System.currentTimeMillis() - vm.currentSplit.elapsedMillis;
        pageId = (int) vm.splitState.nextTotal();
        dirty = false;
    }

    public CacheRecord(SplitRecord split) {
        pageId = split.moveId;
        time = split.splitTime;
        dirty = false;
    }

    /**
     * Same pageId source as above, but time is supplied by the caller.
     */
    public CacheRecord(SplitsViewModel vm, long value) {
        pageId = (int) vm.splitState.nextTotal();
        time = value;
        dirty = false;
    }

    public CacheRecord(SplitsViewModel vm, ValueProvider sp) {
        pageId = (int) vm.splitState.nextTotal();
        time = sp.getValue();
        dirty = false;
    }

    @Override
    public long timestamp() {
        return pageId;
    }

    @Override
    public boolean select(boolean selected) {
        if (selected == dirty) return false;
        this.dirty = selected;
        return true;
    }

    @Override
    public boolean isSelected() {
        return dirty;
    }

    @Override
    public int getCount() {
        return pageId;
    }

    @Override
    public long getTime() {
        return time;
    }
}
