/*
 * Holds a selectable record of a pageId and a time, built by copying from results, snapshots or
 * split records, or from the view model's split state. pageId is reported by both timestamp() and
 * getCount(). compareTo orders records by time alone.
 */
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

public class CacheRecord implements TaggedB, Timed, Selector, Comparable, Timestamped {
    public int pageId;
    public long time;
    public boolean selected;
    /**
     * opp must really be a TimedResult, or the casts throw ClassCastException.
     */
    public CacheRecord(TaggedA opp) {
        pageId = ((TimedResult) opp).count;
        time = ((TimedResult) opp).time;
        selected = false;
    }
    @Override
    public int compareTo(Object obj2) {
        Timed tmp2 = (Timed) obj2;
        return Long.compare(time, tmp2.getTime());
    }

    public CacheRecord(SnapshotRecord opp) {
        pageId = opp.pageId;
        time = opp.time;
        selected = false;
    }
    public CacheRecord(SplitsViewModel vm) {
        // Subtracts the current split's elapsed millis from the wall clock; at now = 10,000 and
        // elapsed = 2,500, time is 7,500.
        time = System.currentTimeMillis() - vm.currentSplit.elapsedMillis;
        // nextTotal() is long and is narrowed to int for pageId, as in the two constructors below.
        pageId = (int) vm.splitState.nextTotal();
        selected = false;
    }

    public CacheRecord(SplitRecord split) {
        pageId = split.moveId;
        time = split.splitTime;
        selected = false;
    }

    public CacheRecord(SplitsViewModel vm, long value) {
        pageId = (int) vm.splitState.nextTotal();
        time = value;
        selected = false;
    }

    public CacheRecord(SplitsViewModel vm, ValueProvider sp) {
        pageId = (int) vm.splitState.nextTotal();
        time = sp.getValue();
        selected = false;
    }

    @Override
    public long timestamp() {
        return pageId;
    }

    @Override
    public boolean select(boolean selected) {
        if (selected == this.selected) return false;
        this.selected = selected;
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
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
