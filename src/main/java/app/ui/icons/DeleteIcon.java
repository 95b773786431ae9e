/*
 * Claims the holder while the split tracker is selecting and hasOpenPages holds, storing the
 * button so that perform can show the delete drawable. Otherwise both are passed along the chain.
 * RemoveSelectedAction claims its holder under this same condition.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class DeleteIcon implements Action, ButtonVisitor {
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public DeleteIcon(SplitsViewModel state) {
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
        if (state.splitTracker.isSelecting() && state.splitTracker.hasOpenPages()) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_delete);
    }

}
