package app.timer.base;

import app.timer.model.Timestamped;

import java.util.List;

/**
 * A ListState that also hands out ids: lastTime is the highest id in use.
 */
public class TimedListState<T> extends ListState<T> {

    public long lastTime;

    public TimedListState() {
        this.lastTime = 0L;
    }

    public long nextTotal() {
        return ++lastTime;
    }

    /**
     * Keeps the highest timestamp of the list; an empty list sets 0, so the next id is 1.
     */
    public void initTimes(final List<? extends Timestamped> list) {
        long max = 0L;
        for (Timestamped item : list) {
            long ts = item.timestamp();
            if (ts > max) max = ts;
        }
        lastTime = max;
    }
}
