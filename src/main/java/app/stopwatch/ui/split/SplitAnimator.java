/*
 * Records a new split when the current split counts up, and otherwise forwards the press, with its
 * time and button, to the next timed visitor. visitHolder stores the time and button in fields
 * because perform takes no arguments. perform adds the item at that time, starts the controller at
 * the highest page, refreshes the display and plays the split-hit animation on the button.
 */
package app.stopwatch.ui.split;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageButton;

import app.stopwatch.timer.StopwatchPresenter;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.TimedButtonVisitor;
import app.race.summary.CodecUtils;
import app.race.control.Controller;
import app.splits.viewmodel.SplitsViewModel;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.lanmetor.multiathletestopwatch.R;

public class SplitAnimator implements Action, TimedButtonVisitor {

    public Activity activity;
    public SplitsViewModel stopwatch;
    public StopwatchPresenter presenter;
    public Controller controller;
    /**
     * Set by visitHolder just before it claims the holder; perform reads it, so perform must
     * follow a claiming visitHolder.
     */
    public long time;
    public ImageButton button;
    public TimedButtonVisitor next;

    public SplitAnimator(Activity activity, SplitsViewModel stopwatch, StopwatchPresenter presenter, Controller controller) {
        this.activity = activity;
        this.stopwatch = stopwatch;
        this.presenter = presenter;
        this.controller = controller;
        this.time = 0L;
        this.button = null;
        this.next = null;
    }

    @Override
    public void visitHolder(long time, ImageButton button, Holder holder) {
        if (stopwatch.currentSplit.isCountingUp()) {
            this.time = time;
            this.button = button;
            holder.action = this;
        } else {
            next.visitHolder(time, button, holder);
        }
    }

    @Override
    public void perform() {
        CodecUtils.addItemAt(stopwatch, time);
        // pageCount - 1 is the highest page index, for example 2 when pageCount is 3.
        controller.startAt(stopwatch.splitState.pageCount - 1);
        presenter.refreshDisplay();
        // From API level 24 the platform AnimatedVectorDrawable is used directly, and the cast
        // expects the resource to inflate as one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            button.setImageResource(R.drawable.avd_split_hit);
            Drawable drawable = button.getDrawable();
            ((AnimatedVectorDrawable) drawable).start();
        } else {
            try {
                AnimatedVectorDrawableCompat doubleTapAnim = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_split_hit);
                button.setImageDrawable(doubleTapAnim);
                doubleTapAnim.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                button.setImageResource(R.drawable.avd_split_hit);
            }
        }
    }

    @Override
    public void setNext(TimedButtonVisitor next) {
        this.next = next;
    }
}
