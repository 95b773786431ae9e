/*
 * Holds one timer's state in two millisecond fields whose zero or nonzero values pick the mode. A
 * nonzero remainingMillis means counting down. Otherwise a nonzero elapsedMillis means counting
 * up, and both zero means idle. The three predicates below therefore never overlap and together
 * cover every case.
 */
package app.stopwatch.timer;

import app.race.active.ActiveRace;
import app.timer.model.Tagged;
import app.race.model.splits.ActiveSplit;

public class TimerState implements Tagged {
    public int kind;
    public long elapsedMillis;
    public long remainingMillis;
    public boolean resetPending;
    public boolean undoPending;
    /** Set together with the presenter's update flag */
    public boolean active;

    public TimerState(ActiveRace race) {
        this.kind = race.number;
        this.elapsedMillis = 0L;
        this.remainingMillis = 0L;
        this.resetPending = false;
        this.undoPending = false;
        this.active = false;
    }

    /**
     * Copies moveId and splitTime from the split; undoPending keeps its default of false.
     */
    public TimerState(ActiveSplit split) {
        this.kind = split.raceActiveId;
        this.elapsedMillis = split.moveId;
        this.remainingMillis = split.splitTime;
        this.resetPending = false;
        this.active = false;
    }

    public boolean isIdle() {
        return elapsedMillis == 0 && remainingMillis == 0;
    }

    /**
     * This check wins over the others: a nonzero remainder counts as counting down even when
     * elapsedMillis is also set.
     */
    public boolean isCountingDown() {
        return remainingMillis != 0;
    }

    public boolean isCountingUp() {
        return remainingMillis == 0 && elapsedMillis != 0;
    }
}
