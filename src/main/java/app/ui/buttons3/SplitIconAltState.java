/*
 * Shows the split icon as a ButtonVisitor chain link. It claims the Holder and keeps the button
 * whenever currentSplit is counting up, and forwards both to next otherwise. perform writes
 * through the stored button, so it needs a claiming bindButton first.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class SplitIconAltState implements Action, ButtonVisitor {

    public SplitsViewModel host;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void perform() {
        this.button.setImageResource(R.drawable.ic_btn_split);
    }

    @Override
    public void bindButton(ImageButton button, Holder request) {
        // SplitIconState and StopAltButtonState use this same test, so in one chain only the
        // earliest of them can claim.
        if (this.host.currentSplit.isCountingUp()) {
            this.button = button;
            request.action = this;
        } else {
            next.bindButton(button, request);
        }
    }

    public SplitIconAltState(SplitsViewModel host) {
        this.host = host;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
