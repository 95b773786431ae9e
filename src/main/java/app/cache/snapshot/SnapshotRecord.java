/*
 * Holds a selectable pageId and time, copied from any Timed object or from a SplitCheckpoint's
 * moveId and splitTime.
 */
package app.cache.snapshot;

import app.race.marker.Timed;
import app.race.model.split.SplitCheckpoint;
import app.timer.select.Selector;

public class SnapshotRecord implements Timed, Selector {
    public int pageId;
    public long time;
    public boolean selected;

    /**
     * Reads both values once at construction, so later changes to opp are not seen.
     */
    public SnapshotRecord(Timed opp) {
        pageId = opp.getCount();
        time = opp.getTime();
        selected = false;
    }
    public SnapshotRecord(SplitCheckpoint lap) {
        pageId = lap.moveId;
        time = lap.splitTime;
        selected = false;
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
