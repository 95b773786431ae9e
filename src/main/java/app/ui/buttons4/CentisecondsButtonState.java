/*
 * Chain link for a button icon: when the lap repository reports second mode two, it keeps the
 * given button and becomes the holder's action; otherwise it passes both on. Performing it sets
 * the centiseconds icon on the kept button.
 */
package app.ui.buttons4;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that shows the centiseconds icon. */
public class CentisecondsButtonState implements Action, ButtonVisitor {
    public SplitsViewModel context;
    /**
     * Set only by bindButton when this link matches, so perform needs a matching bind first.
     */
    public ImageButton button;
    public ButtonVisitor next;

    public CentisecondsButtonState(SplitsViewModel context) {
        this.context = context;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if (context.lapRepository.isSecondModeTwo()) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_centiseconds);
    }

    @Override
    public void setNext(ButtonVisitor visitor) {
        next = visitor;
    }
}
