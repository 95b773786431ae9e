/*
 * Acts as one link in a chain of Visitor handlers for a button holder. visitHolder claims the
 * holder by making itself the holder's action when the current split is counting up and splitState
 * reports fewer than two open. Otherwise it passes the holder to the next visitor given by
 * setNext. perform stops the presenter at the current time and, when warningActive is set, plays
 * the low-warning reset animation on resetButton. activity and resetButton start as null and are
 * read only on that warning path, so they must be assigned before it runs.
 */
package app.ui.buttons;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.timer.Presenter;
import app.stopwatch.timer.StopwatchPresenter;

import com.lanmetor.multiathletestopwatch.R;

public class ResetButtonController implements Action, Visitor {

    public SplitsViewModel stopwatch;
    public Presenter context;
    public boolean warningActive;
    public Activity activity;
    public ImageButton resetButton;
    public Visitor listener;

    public ResetButtonController(SplitsViewModel stopwatch, Presenter activityContext) {
        this.stopwatch = stopwatch;
        this.context = activityContext;
        this.warningActive = false;
        this.activity = null;
        this.resetButton = null;
        this.listener = null;
    }

    @Override
    public void perform() {

        // The end time is read once, before any image work, and used as the stop instant.
        final long endTime = System.currentTimeMillis();
        stopAt(endTime);

        if (warningActive) {

            // On API level N and later, the framework drawable is set as the image and then cast
            // back so that it can be started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                resetButton.setImageResource(R.drawable.avd_to_reset_low_warning_from_stop);
                AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) resetButton.getDrawable();
                drawable.start();
            } else {

                // Older releases use the AndroidX compat drawable. If creating or starting it
                // throws, the stack trace is printed and the static low-warning icon is shown
                // instead.
                try {
                    AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_to_reset_low_warning_from_stop);
                    resetButton.setImageDrawable(drawable);
                    drawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    resetButton.setImageResource(R.drawable.ic_btn_reset_warning_low);
                }
            }
        }
    }

    /**
     * Requires context to be a StopwatchPresenter; any other Presenter makes this cast throw
     * ClassCastException.
     */
    protected void stopAt(final long endTime) {
        ((StopwatchPresenter) context).stopAt(endTime);
    }

    @Override
    public void visitHolder(Holder holder) {

        if (stopwatch.currentSplit.isCountingUp() && stopwatch.splitState.hasLessThanTwoOpen()) {
            holder.action = this;
        } else {
            // setNext must have been called before a holder that does not match arrives, since
            // listener starts as null.
            listener.visitHolder(holder);
        }
    }

    @Override
    public void setNext(final Visitor listener) {
        this.listener = listener;
    }
}
