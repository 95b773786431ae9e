/*
 * Chain link for a button icon: when the current split is active, it keeps the given button and
 * becomes the holder's action; otherwise it passes both on. Performing it shows the selected watch
 * rectangle icon.
 */
package app.ui.buttons4;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that shows the selected watch rectangle icon. */
public class RectangleSelectedButtonState implements Action, ButtonVisitor {
    public SplitsViewModel context;
    public ImageButton button;
    public ButtonVisitor next;

    public RectangleSelectedButtonState(SplitsViewModel context) {
        this.context = context;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        // Only an inactive current split reaches next, which stays null until setNext is called.
        if (context.currentSplit.active) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_watch_rectangle_selected);
    }

    @Override
    public void setNext(ButtonVisitor visitor) {
        next = visitor;
    }
}
