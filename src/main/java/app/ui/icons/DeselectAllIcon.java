/*
 * Claims the holder when the tracker is selecting and hasOpenPage holds, keeping the button so
 * that perform can set the deselect-all drawable. This is the singular test, unlike DeleteIcon's
 * hasOpenPages. In other states the next link is asked.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class DeselectAllIcon implements Action, ButtonVisitor {
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public DeselectAllIcon(SplitsViewModel state) {
        this.state = state;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if (state.splitTracker.isSelecting() && state.splitTracker.hasOpenPage()) {
            this.button = button;
            holder.action = this;
        } else {
            // next is null until setNext is called, so the chain must be linked before any state
            // reaches this branch.
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_deselect_all_box);
    }
}
