/*
 * Builds a timestamped record either from a DeletedSplit's moveId and splitTime, or from
 * runSelector's next id and an end time. timestamp returns the seconds field.
 */
package app.timer.snapshot;

import app.race.model.splits.DeletedSplit;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.model.Timestamped;

public class Snapshot implements Timestamped {

    public int seconds;
    public long millis;

    public Snapshot(DeletedSplit event) {
        seconds = event.moveId;
        millis = event.splitTime;
    }

    public Snapshot(SplitsViewModel view, final long endTime) {
        // The cast to int keeps only the low 32 bits of the long id that nextId returns.
        seconds = (int) view.runSelector.nextId();
        millis = endTime;
    }

    @Override
    public long timestamp() {
        return seconds;
    }
}
