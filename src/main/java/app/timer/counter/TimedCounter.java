/*
 * Extends the counter with lastTime. setLastTimeFromList sets it to the largest timestamp in a
 * list, or to 0 when the list is empty or no timestamp is positive. nextId raises lastTime by one
 * and returns the new value.
 */
package app.timer.counter;

import app.timer.model.Tagged;
import app.timer.model.Timestamped;

import java.util.List;

public abstract class TimedCounter<T extends Timestamped> extends CountedBase<T> implements Tagged {

    public long lastTime;

    public TimedCounter() {
        this.lastTime = 0L;
    }


    public void setLastTimeFromList(List<T> list) {
        long max = 0;
        for (T item : list) {
            long ts = item.timestamp();
            if (ts > max) max = ts;
        }
        this.lastTime = max;
    }

    public long nextId() {
        // Pre-increment: after a list whose top timestamp is 7, the first call returns 8 and the
        // next returns 9.
        return ++lastTime;
    }
}
