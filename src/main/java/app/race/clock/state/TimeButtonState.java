package app.race.clock.state;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.TimedButtonVisitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

/**
 * Head of the lap button chain of the match screen: while the clock counts up, a press records a
 * split at the press time. Any other state goes on to the next link (the start button).
 */
public class TimeButtonState implements Action, TimedButtonVisitor {

    public SplitsViewModel model;
    public long pressTime;
    public ImageButton button;
    public TimedButtonVisitor next;

    public TimeButtonState(SplitsViewModel model) {
        this.model = model;
        pressTime = 0L;
        button = null;
        next = null;
    }

    @Override
    public void visitHolder(long pressTime, ImageButton button, Holder holder) {
        if (model.currentSplit.isCountingUp()) {
            this.pressTime = pressTime;
            this.button = button;
            holder.action = this;
        } else {
            next.visitHolder(pressTime, button, holder);
        }
    }

    @Override
    public void setNext(TimedButtonVisitor next) {
        this.next = next;
    }

    @Override
    public void perform() {
        CodecUtils.addItemAt(model, pressTime);
        button.setImageResource(R.drawable.ic_btn_split);
    }
}
