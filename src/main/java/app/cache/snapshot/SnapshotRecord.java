package app.cache.snapshot;

import app.race.marker.Timed;
import app.race.model.split.SplitCheckpoint;
import app.timer.select.Selector;

/**
 * Copy of a Timed's count and time with its own selection flag, which starts as false.
 */
public class SnapshotRecord implements Timed, Selector {
    public int pageId;
    public long time;
    public boolean dirty;

    public SnapshotRecord(Timed opp) {
        pageId = opp.getCount();
        time = opp.getTime();
        dirty = false;
    }
    public SnapshotRecord(SplitCheckpoint lap) {
        pageId = lap.moveId;
        time = lap.splitTime;
        dirty = false;
    }
    @Override
    public boolean select(boolean selected) {
        if (selected == this.dirty) return false;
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
