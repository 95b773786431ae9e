/*
 * A selectable lap result holding count, elapsed time, best time, rank and lap count, read back
 * through Timed for sorting; standings match its rank against an opponent's number.
 */
package app.race.timed;

import app.race.marker.TaggedA;
import app.race.marker.TaggedB;
import app.race.marker.TaggedC;
import app.race.marker.Timed;
import app.race.model.result.RaceResult;
import app.timer.select.Selector;

public class TimedResult implements TaggedC,TaggedA,  Timed, Selector, TaggedB {
    public int count;
    public long time;
    public long bestTime;
    public int rank;
    public int laps;
    public boolean selected;
    public int id;

    public TimedResult() {

    }

    public TimedResult(int count, long time, int rank, long bestTime, int lapIndex) {
        this.count=count;
        this.time=time;
        this.rank=rank;
        this.bestTime=bestTime;
        // The last argument, lapIndex, becomes the lap count, not the count.
        laps=lapIndex;
        selected=false;

    }

    public TimedResult(RaceResult result) {

        // Maps lapIndex to count, elapsed to time and splitIndex to rank; bestTime and laps keep
        // their default 0.
        id = result.id;
        this.count = result.lapIndex;
        this.time = result.elapsed;
        this.rank = result.splitIndex;
        selected=false;

    }


    public void addLap() {
        // Each call adds one lap to whatever the constructors set.
        laps++;
    }



    @Override
    public boolean select(boolean done) {
        if (done == selected) {
            return false;
        }
        selected=done;
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getTime() {
        return time;
    }
}
