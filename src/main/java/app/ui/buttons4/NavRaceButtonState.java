/*
 * Chain link for a button icon: when the split state reports empty and open, it keeps the given
 * button and becomes the holder's action; otherwise it passes both on. Performing it sets the race
 * navigation icon on the kept button.
 */
package app.ui.buttons4;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that shows the race navigation icon. */
public class NavRaceButtonState implements Action, ButtonVisitor {
    public SplitsViewModel context;
    public ImageButton button;
    public ButtonVisitor next;

    public NavRaceButtonState(SplitsViewModel context) {
        this.context = context;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if (context.splitState.isEmptyOpen()) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        // Draws on the button kept by bindButton, which is null before a matching bind.
        button.setImageResource(R.drawable.ic_btn_nav_race);
    }

    @Override
    public void setNext(ButtonVisitor visitor) {
        next = visitor;
    }
}
