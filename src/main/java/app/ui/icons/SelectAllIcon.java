/*
 * Claims the holder when several pages are open but hasOpenPage is false, storing the button so
 * that perform can set the select-all drawable. Otherwise it forwards to the next link.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class SelectAllIcon implements Action, ButtonVisitor {
    public SplitsViewModel state;
    public ImageButton button;
    public ButtonVisitor next;

    public SelectAllIcon(SplitsViewModel state) {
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
        // DeselectAllIcon needs hasOpenPage to be true, so this negated test keeps the two icons
        // from both matching.
        if (state.splitTracker.hasMultipleOpen() && !state.splitTracker.hasOpenPage()) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_select_all_checkbox);
    }
}
