/*
 * Claims the holder while timing is active and sortMode.mode is 0, keeping the button so that
 * perform can show the unsorted drawable. Otherwise it passes on. The three sort icons test modes
 * 0, 1 and 2 respectively, so at most one of them matches a given mode value.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.entry.point.Point;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class UnsortedIcon implements Action, ButtonVisitor {
    public SplitsViewModel state;
    public Point sortMode;
    public ImageButton button;
    public ButtonVisitor next;

    public UnsortedIcon(SplitsViewModel state, Point sortMode) {
        this.state = state;
        this.sortMode = sortMode;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        if (state.splitTracker.isTiming() && sortMode.mode == 0) {
            this.button = button;
            holder.action = this;
        } else {
            next.bindButton(button, holder);
        }
    }

    @Override
    public void perform() {
        // Uses the button stored by bindButton, so bindButton must have claimed a holder before
        // this runs.
        button.setImageResource(R.drawable.ic_btn_unsorted);
    }
}
