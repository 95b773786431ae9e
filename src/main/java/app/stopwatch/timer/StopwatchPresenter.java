package app.stopwatch.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.widget.TextView;

import app.splits.viewmodel.SplitsViewModel;
import app.cache.event.CacheEvent;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.helper.TimeFormatter;
import app.timer.snapshot.LapSnapshot;

import java.util.List;

/**
 *   Sets the text to display in the elapsed and lap views and controls the updating of the timer.
 *   While running, a Runnable reposts itself every 10 milliseconds and sends a message whose
 *   handler sets the text.
 */
public class StopwatchPresenter implements Presenter
{
    /** The format to use for the elapsed view */
    public int timeFormat;
    /** The format to use for the lap view */
    public int lapFormat;
    /** The spannable string to display in the elapsed view */
    public SpannableString elapsedText;
    /** The spannable string to display in the lap view */
    public SpannableString lapText;
    /** The view showing the elapsed time */
    public TextView elapsedView;
    /** The view showing the lap time */
    public TextView lapView;
    /** A Handler that sets the text when it receives a message */
    public Handler uiHandler;
    /** A Handler that runs and repeats the tick task */
    public Handler mainHandler;
    /** The Runnable that computes the next text and sends a message to the uiHandler */
    public Runnable tickTask;
    /** The time in milliseconds that the timer was started at */
    public long startTime;
    /** The time in milliseconds that the timer was stopped at */
    public long pausedAt;
    /** The current lap display value */
    public long displayOffset;
    /** An OffsetTracker instance that is used to apply the offset to this timer */
    public OffsetTracker offsetTracker;
    /**
     * Every timer change here is written back through the session's save methods.
     */
    public SplitsViewModel session;
    /** True if the lap text is updated on each tick */
    public boolean updatesEnabled;

    /**
     *
     * @param session the session containing the details to read and write to
     * @param elapsedView the view showing the elapsed time
     * @param lapView the view showing the lap time
     */
    public StopwatchPresenter(
            SplitsViewModel session,
            TextView elapsedView,
            TextView lapView) {

        this.session = session;
        timeFormat = 3;
        lapFormat = 3;

        // Built before the text below, while displayOffset is still 0.
        offsetTracker = new OffsetTracker(session);
        session.currentSplit.active = false;
        updatesEnabled = false;
        this.displayOffset = 0L;
        this.elapsedView = elapsedView;
        this.lapView = lapView;

        // Starting text for 0; each branch below replaces or keeps it.
        this.elapsedText = TimeFormatter.formatElapsed(displayOffset, session.lapRepository);
        this.lapText = TimeFormatter.formatLap(displayOffset, session.lapRepository);

        if (session.currentSplit.isCountingUp()) {
            // The chained assignment copies the stored start into startTime and leaves
            // elapsedMillis as it is.
            startTime = session.currentSplit.elapsedMillis = session.currentSplit.elapsedMillis;
            pausedAt = session.currentSplit.remainingMillis = 0L;
            session.saveTimerState(session.currentSplit);
            displayOffset = offsetTracker.applyBase(session.currentSplit.elapsedMillis);
            // startTicking creates mainHandler and tickTask, so it must run before the post.
            startTicking();
            mainHandler.post(tickTask);

        } else {
            // A countdown is shown paused with its remaining value, and the loop is not started.
            if (session.currentSplit.isCountingDown()) {
                pausedAt = session.currentSplit.remainingMillis;
                displayOffset = offsetTracker.elapsedMillis;
                this.elapsedText = TimeFormatter.formatElapsed(session.currentSplit.remainingMillis, session.lapRepository);
                this.lapText = TimeFormatter.formatLap(displayOffset, session.lapRepository);
            } else {
                this.elapsedText = TimeFormatter.formatElapsed(0L, session.lapRepository);
                this.lapText = TimeFormatter.formatLap(0L, session.lapRepository);
            }
            // Only the stopped branches set the views here; while running, the tick handler sets
            // them.
            elapsedView.setText(elapsedText);
            lapView.setText(lapText);
        }
    }

    /**
     * Stops the timer loop. Stores the time elapsed since the start time,
     *     records a new lap using the end time and updates the display.
     * @param endTime the time to end at in milliseconds
     */
    public void stopAt(long endTime) {
        // Requires startTicking to have run, because the handlers are dereferenced. The callbacks
        // are removed before tickTask is nulled, since removeCallbacks matches that Runnable
        // instance.
        uiHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(tickTask);
        tickTask = null;
        // The elapsed time becomes remainingMillis, so the stopped timer reads as counting down.
        // For example, start 1000 and end 6500 give 5500; equal times leave it idle.
        long elapsed = endTime - startTime;
        session.currentSplit.remainingMillis = elapsed;
        pausedAt = session.currentSplit.remainingMillis;
        session.currentSplit.elapsedMillis = 0L;
        startTime = session.currentSplit.elapsedMillis;
        // The lap display is the stopped value minus the offset, matching applyState for a
        // countdown.
        offsetTracker.elapsedMillis = pausedAt - offsetTracker.offset;
        offsetTracker.baseMillis = 0L;
        displayOffset = offsetTracker.elapsedMillis;

        LapSnapshot newLap = new LapSnapshot(session, endTime);
        session.sessionLaps.add(newLap);
        session.eventSelector.increment();
        session.addSplitLap(newLap);
        CacheEvent row = new CacheEvent(session, newLap);
        session.lapSplits.add(row);
        session.addCacheEvent(row);
        session.athleteSelector.increment();
        // The timer state is saved after the lap and the cache row.
        session.saveTimerState(session.currentSplit);

        elapsedText = TimeFormatter.formatElapsed(pausedAt, session.lapRepository);
        lapText = TimeFormatter.formatLap(displayOffset, session.lapRepository);
        elapsedView.setText(elapsedText);
        lapView.setText(lapText);
    }

    /**
     * Stops the loop and sets a countdown target; a target of 0 leaves the state idle. The
     * handlers must already exist.
     */
    public void setTargetTime(long targetTime) {
        uiHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(tickTask);
        tickTask = null;
        startTime = session.currentSplit.elapsedMillis = 0L;
        pausedAt = session.currentSplit.remainingMillis = targetTime;
        session.saveTimerState(session.currentSplit);
        // For example, a target of 60000 with an offset of 15000 shows 45000.
        offsetTracker.elapsedMillis = targetTime - offsetTracker.offset;
        offsetTracker.baseMillis = 0L;
        displayOffset = offsetTracker.elapsedMillis;

        elapsedText = TimeFormatter.formatElapsed(pausedAt, session.lapRepository);
        lapText = TimeFormatter.formatLap(displayOffset, session.lapRepository);
        elapsedView.setText(elapsedText);
        lapView.setText(lapText);
    }

    /**
     * Resets the timer values to zero and updates the display.
     * If the timer is counting up, stops the timer loop.
     */
    public void reset() {
        // Only the counting-up state stops the loop here.
        if (session.currentSplit.isCountingUp()) {
            uiHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacks(tickTask);
            tickTask = null;
        }
        startTime = session.currentSplit.elapsedMillis = 0L;
        pausedAt = session.currentSplit.remainingMillis = 0L;
        // The new tracker is built after the values are zeroed, so it computes its offset from the
        // idle state.
        offsetTracker = new OffsetTracker(session);
        displayOffset = 0L;
        session.saveTimerState(session.currentSplit);

        elapsedText = TimeFormatter.formatElapsed(0L, session.lapRepository);
        lapText = TimeFormatter.formatLap(0L, session.lapRepository);
        elapsedView.setText(elapsedText);
        lapView.setText(lapText);
    }


    /**
     * Stops updating the lap text on each tick.
     */
    public void disableUpdates() {
        // locked always mirrors updatesEnabled.
        session.currentSplit.active = false;
        updatesEnabled = false;
    }

    /**
     * Updates the lap text on each tick.
     */
    public void enableUpdates() {
        session.currentSplit.active = true;
        updatesEnabled = true;
    }

    /**
     * Starts the timer running from value and starts the timer loop.
     * @param value the time to start from in milliseconds
     */
    public void startFrom(long value) {
        // remainingMillis must be zero for isCountingUp to hold. A value of 0 reads as idle.
        startTime = session.currentSplit.elapsedMillis = value;
        pausedAt = session.currentSplit.remainingMillis = 0L;
        session.saveTimerState(session.currentSplit);
        offsetTracker.baseMillis = value + offsetTracker.offset;
        offsetTracker.elapsedMillis = 0L;
        displayOffset = offsetTracker.baseMillis;
        // startTicking must run before the post, because it creates mainHandler and tickTask.
        startTicking();
        mainHandler.post(tickTask);
    }

    /**
     * Takes the offset from the last result for the given index and updates the lap display.
     * @param index the index to update from
     */
    public void updateFromIndex(int index) {
        long value;
        // Nothing changes for an index that is not selected.
        if (StopwatchHelper.isIndexChecked(index, session.athleteTeams)) {
            List<TimedResult> filtered = CodecUtils.collectMatchingEntries(session.athleteTeams.get(index), session.timeLaps);
            if (filtered.isEmpty()) {
                // With no results the offset is 0, so the raw timer value is shown.
                offsetTracker.offset = value = 0L;
                value = offsetTracker.applyState(session.currentSplit);
            } else {
                // The last result supplies the offset.
                TimedResult row = filtered.get(filtered.size() - 1);
                value = offsetTracker.applyListItem(session, row);
            }
            displayOffset = value;
            // Only countdowns reformat lapText here; other states keep the existing text.
            if (session.currentSplit.isCountingDown()) {
                lapText = TimeFormatter.formatFull(displayOffset);
            }
            lapView.setText(lapText);
        }
    }

    /**
     * Sets up the handlers and the tick task of the timer loop.
     *     Each tick computes the text, sends a message that sets it, and reposts itself after 10 milliseconds.
     */

    public final void startTicking() {
        // Both handlers use the main looper, so ticks and text updates run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                elapsedView.setText(elapsedText);
                lapView.setText(lapText);
            }
        };
        tickTask = new Runnable() {
            @Override
            public void run() {
                // Locks the Runnable itself.
                synchronized(this) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    // displayOffset is used here as the timestamp the lap is measured from.
                    long lap = System.currentTimeMillis() - displayOffset;
                    // Format 2 is short, 3 is full, and any other value is default; the order of
                    // cases does not matter.
                    switch (timeFormat) {
                        case 2: elapsedText = TimeFormatter.formatShort(elapsed);
                            break;
                        default: elapsedText = TimeFormatter.formatDefault(elapsed);
                            break;
                        case 3: elapsedText = TimeFormatter.formatFull(elapsed);
                            break;

                    }
                    // With updates disabled, lapText keeps its last value.
                    if (updatesEnabled) {
                        switch (lapFormat) {
                            case 2: lapText = TimeFormatter.formatShort(lap);
                                break;
                            default: lapText = TimeFormatter.formatDefault(lap);
                                break;
                            case 3: lapText = TimeFormatter.formatFull(lap);
                                break;

                        }
                    }
                    // The message shows the texts just computed, and the repost after 10 ms
                    // repeats until removeCallbacks.
                    uiHandler.sendEmptyMessage(0);
                    mainHandler.postDelayed(this, 10L);
                }
            }
        };
    }

    /**
     * Stops the timer loop if it is running.
     */

    public void stopTicking() {
        // A null tickTask means the loop is already stopped, so the possibly null handlers are not
        // touched.
        if (tickTask != null) {
            uiHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacks(tickTask);
            tickTask = null;
        }
    }

    /**
     * Recomputes the offset from the session and updates the lap display.
     */

    public void refreshDisplay() {
        // Recomputes the offset from the current session before the lap text is shown.
        displayOffset = offsetTracker.applySession(session);
        if (session.currentSplit.isCountingDown()) {
            lapText = TimeFormatter.formatFull(displayOffset);
        }
        lapView.setText(lapText);
    }
}
