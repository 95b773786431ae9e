/*
 * Holds a cache page entry built either from a summary, entry and timed result, or from a single
 * result detail. pageNo serves as both timestamp() and getCount(), and lastUsed is returned as
 * getTime(). The selected flag changes only through select.
 */
package app.cache.page;

import app.race.entry.RaceEntry;
import app.race.marker.Timed;
import app.race.model.result.RaceResultDetail;
import app.race.summary.RaceSummary;
import app.race.timed.TimedResult;
import app.timer.model.Timestamped;
import app.timer.select.Selector;

public class CachedPage implements Timed, Selector, Timestamped {
    public int fileId;
    public int slot;
    public int pageNo;
    public long lastUsed;
    public long loadedAt;
    public int hits;
    public boolean selected;

    /**
     * fileId comes from opp.score and slot from record.time; every other field comes from lap.
     */
    public CachedPage(RaceSummary opp, RaceEntry record, TimedResult lap) {
        fileId = opp.score;
        slot = record.time;
        pageNo = lap.count;
        lastUsed = lap.time;
        loadedAt = lap.bestTime;
        hits = lap.laps;
        selected = false;
    }

    /**
     * selected keeps its default of false.
     */
    public CachedPage(RaceResultDetail opp) {
        fileId = opp.id;
        slot = opp.splitIndex;
        pageNo = opp.lapIndex;
        lastUsed = opp.startMillis;
        loadedAt = opp.endMillis;
        hits = opp.placement;
    }

    @Override
    public long timestamp() {
        return pageNo;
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
        return pageNo;
    }

    @Override
    public long getTime() {
        return lastUsed;
    }
}
