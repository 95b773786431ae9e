/*
 * Tracks two separate counts for a set of laps: lapCount, the number of laps, and currentLap,
 * which start raises and stop lowers. addLap and setLapCountFromList change lapCount, and the
 * boolean queries compare currentLap with 0, 1, 2 or lapCount. markLapIndex copies currentLap into
 * lapIndex, which starts at -1. updateLastLapTime keeps the largest timestamp of a list. The
 * single start and stop bodies serve both Toggleable and LapControl, whose signatures match.
 */
package app.timer.lap;

import app.timer.contract.Countable;
import app.timer.contract.Displayable;
import app.timer.contract.Elapsed;
import app.timer.contract.Finishable;
import app.timer.contract.LapControl;
import app.timer.contract.Observable;
import app.timer.contract.Recordable;
import app.timer.contract.Resettable;
import app.timer.contract.Toggleable;
import app.timer.model.Tagged;
import app.timer.model.Timestamped;

import java.util.List;

public abstract class LapTracker implements Tagged, Resettable, Toggleable, LapControl, Recordable, Finishable, Displayable, Countable, Elapsed, Observable {

    public int lapCount;
    public int currentLap;
    public int lapIndex;
    public long lastLapTime;

    public LapTracker() {
        this.lapCount = 0;
        this.currentLap = 0;
        this.lapIndex = -1;
        this.lastLapTime = 0L;
    }

    @Override
    public void start() {
        currentLap++;
    }

    @Override
    public void stop() {
        currentLap--;
    }

    @Override
    public boolean isFinished() {
        return currentLap == 1;
    }

    public int getCurrentLap() {
        return currentLap;
    }

    public void addLap() {
        lapCount++;
    }

    public boolean isCurrentLapFull() {
        // The zero check keeps an empty tracker from counting as full: 0 and 0 give false, while 3
        // and 3 give true.
        return currentLap != 0 && currentLap == lapCount;
    }

    public boolean hasFewerThanTwoLaps() {
        return currentLap < 2;
    }

    public boolean isEmpty() {
        return lapCount == 0;
    }

    public boolean hasLaps() {
        return lapCount > 0;
    }

    public boolean hasOpenLap() {
        return currentLap > 0;
    }

    public boolean hasMoreThanOneLap() {
        return currentLap > 1;
    }

    public boolean hasNoLap() {
        return currentLap == 0;
    }

    public void markLapIndex() {
        lapIndex = getCurrentLap();
    }

    @Override
    public boolean isValidLap(int lap) {
        // Accepts 0 through lapCount - 1. With lapCount 3, the values -1 and 3 are rejected and 0,
        // 1 and 2 are accepted.
        return lap > -1 && lap < lapCount;
    }

    public void setLapCountFromList(List<?> list) {
        lapCount = list.size();
    }

    // Keeps the highest timestamp found in the list.
    public void updateLastLapTime(List<? extends Timestamped> list) {
        // Because the maximum starts at 0, an empty list, or one whose timestamps are all 0 or
        // below, leaves lastLapTime at 0.
        long max = 0L;
        for (Timestamped item : list) {
            long ts = item.timestamp();
            if (ts > max) max = ts;
        }
        lastLapTime = max;
    }
}
