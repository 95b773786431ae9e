/*
 * Shows the selected-watch icon as one ButtonVisitor chain link. bindButton claims the Holder and
 * stores the button when splitState is empty-open, timerState has laps and currentSplit is active.
 * Otherwise both go to next, which setNext must have set first. perform writes through the stored
 * button.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class WatchSelectedButtonState implements Action, ButtonVisitor {

    public SplitsViewModel host;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void perform() {
        this.button.setImageResource(R.drawable.ic_btn_watch_rectangle_selected);
    }

    @Override
    public void bindButton(ImageButton button, Holder request) {
        // With isEmptyOpen and hasLaps both true, currentSplit.active alone decides between this
        // icon and the one from WatchDeselectedButtonState.
        if(this.host.splitState.isEmptyOpen() &&
                this.host.timerState.hasLaps() &&
                this.host.currentSplit.active)
        {
            this.button = button;
            request.action = this;
        } else {
            next.bindButton(button, request);
        }
    }

    public WatchSelectedButtonState(SplitsViewModel host) {
        this.host = host;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
