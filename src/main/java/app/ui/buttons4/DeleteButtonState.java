/*
 * Chain link for a button icon: when the split state reports open pages, it keeps the given button
 * and becomes the holder's action; otherwise it passes both on. Performing it sets the delete icon
 * on the kept button.
 */
package app.ui.buttons4;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that shows the delete icon. */
public class DeleteButtonState implements Action, ButtonVisitor {
    public SplitsViewModel context;
    public ImageButton button;
    public ButtonVisitor next;

    public DeleteButtonState(SplitsViewModel context) {
        this.context = context;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if (context.splitState.hasOpenPages()) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        // button is set only by a matching bindButton, so perform must come after one.
        button.setImageResource(R.drawable.ic_btn_delete);
    }

    @Override
    public void setNext(ButtonVisitor visitor) {
        next = visitor;
    }
}
