/*
 * Button chain link for the bottom-to-top sort icon. It claims when the selector reports
 * isEmptyOpen and the shared sort Counter's count is 2; otherwise it passes the button and holder
 * on.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.active.counter.Counter;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class SortBottomToTopButtonState
        implements Action, ButtonVisitor {

    public SplitsViewModel model;
    /**
     * The same Counter is read by the other sort states: count 0 selects the unsorted icon, 1 the
     * top-to-bottom icon and 2 this one. Any other value matches none of them.
     */
    public Counter sortMode;

    public ImageButton button;
    public ButtonVisitor nextLink;

    public SortBottomToTopButtonState(SplitsViewModel splitsViewModel, Counter counter) {
        model = splitsViewModel;
        sortMode = counter;

        button = null;
        nextLink = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        if (model.sessionSelector.isEmptyOpen() && sortMode.count == 2) {
            this.button = button;
            callback.action = this;
        } else {
            nextLink.bindButton(button, callback);
        }
    }

    /*
     * (ButtonVisitor) Sets the next link of the chain.
     */
    @Override
    public void setNext(ButtonVisitor nextLink) {
        this.nextLink = nextLink;
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_alpha_bottom_to_top);
    }
}
