/*
 * Acts as one link in a TimedButtonVisitor chain. visitHolder claims the holder when the current
 * split is idle or counting down, and records the press time and the button image. Otherwise it
 * forwards all three arguments to the next visitor. perform then either resumes a counting-down
 * split or starts one from zero at that recorded time, and afterwards plays the start-to-split
 * animation. Both start paths write the split's TimerState, copy values into the presenter, save
 * the state, set the display offset, save the start time and post the tick task. visitHolder must
 * therefore run before perform, because it supplies startTime and splitButton.
 */
package app.ui.buttons;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.TimedButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.OffsetTracker;
import app.stopwatch.timer.Presenter;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.timer.TimerState;

import com.lanmetor.multiathletestopwatch.R;

public class StartButtonController implements Action, TimedButtonVisitor {

    public SplitsViewModel stopwatch;
    public Presenter context;
    public Activity activity;
    public ImageButton splitButton;
    public long startTime;
    public TimedButtonVisitor listener;

    public StartButtonController(Activity activity, SplitsViewModel stopwatch, Presenter activityContext) {

        this.activity = activity;
        this.stopwatch = stopwatch;
        this.context = activityContext;
        this.splitButton = null;
        this.startTime = 0;
        this.listener = null;
    }

    @Override
    public void perform() {

        // A counting-down split resumes from where it was; any other claimed state, which
        // visitHolder limits to idle, starts fresh.
        if (stopwatch.currentSplit.isCountingDown()) {
            resumeAt(startTime);
        } else {
            startFromZeroAt(startTime);
        }

        playSplitAnimation();
    }

    // Moves the start back by the time already counted, then restarts ticking.
    protected void resumeAt(final long time) {
        StopwatchPresenter presenter = (StopwatchPresenter) context;
        SplitsViewModel model = presenter.session;
        TimerState state = model.currentSplit;
        // resetPending is cleared here on the presenter's session and again at the end on this
        // controller's own stopwatch.
        state.resetPending = false;
        // elapsedMillis holds a shifted start instant. A press at 10000 with remainingMillis 4000
        // gives 6000, as if the run had begun 4000 ms before the press.
        long resumedStart = state.elapsedMillis = time - state.remainingMillis;
        presenter.startTime = state.elapsedMillis;
        // remainingMillis is set to zero, and that zero is copied to pausedAt, so no paused amount
        // is left.
        state.remainingMillis = 0L;
        presenter.pausedAt = state.remainingMillis;
        // The state is saved only after its fields are set, so the stored TimerState holds the new
        // start.
        model.saveTimerState(state);
        // The display base comes from the shifted start, not from the raw press time.
        presenter.displayOffset = presenter.offsetTracker.applyBase(resumedStart);
        StopwatchHelper.saveStartTime(presenter.session, time);
        // Ticking is started, then tickTask is posted to the main handler so that it runs on that
        // thread's queue.
        presenter.startTicking();
        presenter.mainHandler.post(presenter.tickTask);
        stopwatch.currentSplit.resetPending = false;
    }

    protected void startFromZeroAt(final long time) {
        StopwatchPresenter presenter = (StopwatchPresenter) context;
        SplitsViewModel model = presenter.session;
        TimerState state = model.currentSplit;
        // From idle there is nothing to subtract: the press time itself becomes the start, and
        // remainingMillis and pausedAt become 0.
        state.elapsedMillis = time;
        presenter.startTime = state.elapsedMillis;
        state.remainingMillis = 0L;
        presenter.pausedAt = state.remainingMillis;
        model.saveTimerState(state);
        OffsetTracker tracker = presenter.offsetTracker;
        // The lap display counts from the press, shifted by the tracker offset.
        tracker.baseMillis = tracker.offset + time;
        // With an offset of 500 and a press at 10000, baseMillis is 10500. The tracker's elapsed
        // count restarts at 0, and displayOffset takes that base.
        tracker.elapsedMillis = 0L;
        presenter.displayOffset = tracker.baseMillis;
        StopwatchHelper.saveStartTime(presenter.session, time);
        presenter.startTicking();
        presenter.mainHandler.post(presenter.tickTask);
    }

    protected void playSplitAnimation() {

        // On API level N and later, the framework drawable is set as the image and then cast back
        // so that it can be started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            splitButton.setImageResource(R.drawable.avd_to_split_from_start);
            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) splitButton.getDrawable();
            drawable.start();
        } else {

            // Older releases use the compat drawable. If it fails, the stack trace is printed and
            // the static split icon is shown, so the button still switches to split.
            try {
                AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_to_split_from_start);
                splitButton.setImageDrawable(drawable);
                drawable.start();
            } catch (Exception e) {
                e.printStackTrace();
                splitButton.setImageResource(R.drawable.ic_btn_split);
            }
        }
    }

    @Override
    public void visitHolder(long millis, ImageButton startImage, Holder holder) {

        // Idle and counting-down are both claimed because perform handles each of them; a split
        // counting up goes on down the chain.
        if (stopwatch.currentSplit.isIdle() || stopwatch.currentSplit.isCountingDown()) {
            startTime = millis;
            splitButton = startImage;
            holder.action = this;
        } else {
            // setNext must have been called before a state that does not match arrives, since
            // listener starts as null.
            listener.visitHolder(millis, startImage, holder);
        }
    }

    @Override
    public void setNext(final TimedButtonVisitor listener) {
        this.listener = listener;
    }
}
