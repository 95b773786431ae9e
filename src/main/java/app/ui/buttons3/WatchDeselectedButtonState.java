/*
 * Shows the deselected-watch icon as a ButtonVisitor chain link. bindButton claims the Holder and
 * keeps the button when splitState is empty-open, timerState has laps and currentSplit is not
 * active. Otherwise it forwards both to next, which setNext must have set. perform writes through
 * the stored button.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class WatchDeselectedButtonState implements Action, ButtonVisitor {

    public SplitsViewModel host;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void perform() {
        this.button.setImageResource(R.drawable.ic_btn_watch_rectangle_deselected);
    }

    @Override
    public void bindButton(ImageButton button, Holder request) {
        // This differs from WatchSelectedButtonState only in needing currentSplit.active to be
        // false. The two links never both match, so their order does not matter.
        if(this.host.splitState.isEmptyOpen() &&
                this.host.timerState.hasLaps() &&
                !this.host.currentSplit.active)
        {
            this.button = button;
            request.action = this;
        } else {
            next.bindButton(button, request);
        }
    }

    public WatchDeselectedButtonState(SplitsViewModel host) {
        this.host = host;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
