package app.stopwatch.timer;

import app.splits.viewmodel.SplitsViewModel;
import app.race.timed.TimedResult;

/**
 *   Tracks the offset applied to the lap display of a timer.
 */
public class OffsetTracker {
    /** The timer offset (in milliseconds) */
    public long offset;
    /** The offset-adjusted stopped time in milliseconds */
    public long elapsedMillis;
    /** The offset-adjusted start time in milliseconds */
    public long baseMillis;

    /**
     *  Calculates the offset for a session
     * @param session the session to read the split details from
     * @return the offset to set, -1 if it does not apply
     */
    public static long computeInitialOffset(SplitsViewModel session) {
        // Returns -1 when there are no splits or the timer is disabled, and 0 when splits exist
        // but the current timer is idle.
        if (session.splitState.hasPages() && session.timerState.hasNoLap()) {
            if (session.currentSplit.isCountingUp() || session.currentSplit.isCountingDown()) {
                // Takes the time of the last split at index splitCount - 1, so splitCount must
                // match the entries in sessionTimes.
                return session.sessionTimes.get(session.splitState.pageCount - 1).time;
            }
            return 0L;
        }
        return -1L;
    }

    /**
     * Applies the offset to the given timer state
     * @param aSplit the timer state to apply the offset to
     * @return the offset-adjusted value to display
     */
    public final long applyState(TimerState aSplit) {
        // Counting up shows start plus offset, e.g. 5000 + 1200 = 6200.
        if (aSplit.isCountingUp()) {
            elapsedMillis = 0L;
            baseMillis = aSplit.elapsedMillis + offset;
            return baseMillis;
        }

        if (aSplit.isCountingDown()) {
            baseMillis = 0L;
            // Counting down shows remaining minus offset, e.g. 9000 - 1200 = 7800.
            elapsedMillis = aSplit.remainingMillis - offset;
            return elapsedMillis;
        }

        // The three checks cover every state, so the final 0 is only reached when idle.
        if (aSplit.isIdle()) {
            elapsedMillis = 0L;
            baseMillis = 0L;
        }
        return 0L;
    }

    /**
     * Takes the offset from a result and applies it to the session's timer state
     * @param session the session to read the timer state from
     * @param result the result to take the offset from
     * @return the offset-adjusted value to display
     */
    public long applyListItem(SplitsViewModel session, TimedResult result) {
        offset = result.time;

        return applyState(session.currentSplit);
    }

    /**
     * Calculates the offset and applies it to the current timer state
     * @param session the session to read the split and offset details from
     */
    public OffsetTracker(SplitsViewModel session) {
        // The offset must be set before applyState, which reads it.
        offset = computeInitialOffset(session);
        applyState(session.currentSplit);
    }

    public long applyBase(long startTime) {
        elapsedMillis = 0L;
        baseMillis = startTime + offset;
        return baseMillis;
    }

    public long applySession(SplitsViewModel session) {
        offset = computeInitialOffset(session);
        return applyState(session.currentSplit);
    }
}
