/*
 * Builds a timestamped record either from a PendingSplit's moveId and splitTime, or from
 * eventSelector's next id and an end time. timestamp returns the seconds field, not millis.
 */
package app.timer.snapshot;

import app.race.model.splits.PendingSplit;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.model.Timestamped;

public class LapSnapshot implements Timestamped {

    public int seconds;
    public long millis;

    public LapSnapshot(PendingSplit event) {
        seconds = event.moveId;
        millis = event.splitTime;
    }

    public LapSnapshot(SplitsViewModel view, final long endTime) {
        // The cast to int keeps only the low 32 bits of the long id that nextId returns.
        seconds = (int) view.eventSelector.nextId();
        millis = endTime;
    }

    @Override
    public long timestamp() {
        return seconds;
    }
}
