/*
 * Chain link for a button icon: when the split state is focused or zoomed and the lap repository
 * is not active, it keeps the button and becomes the holder's action; otherwise it passes both on.
 * Performing it shows the turn-off lap format icon.
 */
package app.ui.buttons4;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that shows the turn-off lap format icon. */
public class LapFormatOffButtonState implements Action, ButtonVisitor {
    public SplitsViewModel context;
    public ImageButton button;
    public ButtonVisitor next;

    public LapFormatOffButtonState(SplitsViewModel context) {
        this.context = context;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        // Example: zoomed with active false matches here, while zoomed with active true goes on to
        // next.
        if ((context.splitState.isFocused() || context.splitState.isZoomed()) && (!context.lapRepository.active)) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_turn_off_lap_format);
    }

    @Override
    public void setNext(ButtonVisitor visitor) {
        next = visitor;
    }
}
