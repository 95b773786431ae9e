/*
 * Records a split at the time a timed button was pressed and animates that button. visitHolder
 * claims the press only while the current split counts up and is not active, and it saves the
 * press time and button in fields. A later perform reads them to add an item at that time, start
 * the presenter on the last page and play the split animation. Otherwise the time, button and
 * holder go to the next visitor.
 */
package app.split.actions;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.lanmetor.multiathletestopwatch.R;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.TimedButtonVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SplitHitAction implements Action, TimedButtonVisitor {

    public Activity activity;
    public SplitsViewModel model;
    public Controller presenter;

    /**
     * These hold the values of the most recent claimed press. They stay 0 and null until
     * visitHolder claims one, so perform depends on a prior claim.
     */
    public long pressTime;
    public ImageButton button;
    public TimedButtonVisitor next;

    public SplitHitAction(Activity activity, SplitsViewModel model, Controller presenter) {
        this.activity = activity;
        this.model = model;
        this.presenter = presenter;

        pressTime = 0L;
        button = null;
        next = null;
    }

    @Override
    public void setNext(TimedButtonVisitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(long pressTime, ImageButton button, Holder holder) {
        if (model.currentSplit.isCountingUp() && !model.currentSplit.active) {
            this.pressTime = pressTime;
            this.button = button;
            holder.action = this;
        } else {
            next.visitHolder(pressTime, button, holder);
        }
    }

    @Override
    public void perform() {
        CodecUtils.addItemAt(model, pressTime);
        // The page count is read after addItemAt, so any page it added is counted. With 4 pages,
        // the presenter starts at index 3.
        presenter.startAt(model.splitState.pageCount - 1);

        Activity context = activity;
        ImageButton view = button;
        boolean sdkVersionAtLeast24 = Build.VERSION.SDK_INT >= 24;

        // Below API 24 the animation is loaded through the compat drawable, with a static icon as fallback
        if (sdkVersionAtLeast24) {
            view.setImageResource(R.drawable.avd_split_hit);
            Drawable drawable = view.getDrawable();
            // From API 24 the platform AnimatedVectorDrawable class is present, so the drawable
            // set from the resource is cast to it and started directly.
            AnimatedVectorDrawable avd = (AnimatedVectorDrawable) drawable;
            avd.start();
        } else {
            try {
                AnimatedVectorDrawableCompat anim = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_split_hit);
                view.setImageDrawable(anim);
                anim.start();
            } catch (Exception e) {
                e.printStackTrace();

                int imageResource = R.drawable.ic_btn_split;
                view.setImageResource(imageResource);
            }
        }
    }
}
