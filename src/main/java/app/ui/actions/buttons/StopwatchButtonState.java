/*
 * Button chain link that shows the stopwatch icon. Whenever the selector reports isEmptyOpen, it
 * claims the holder and keeps the button; otherwise it forwards both to nextLink.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class StopwatchButtonState
        implements Action, ButtonVisitor {

    public SplitsViewModel model;

    public ImageButton button;
    public ButtonVisitor nextLink;

    public StopwatchButtonState(SplitsViewModel splitsViewModel) {
        model = splitsViewModel;

        button = null;
        nextLink = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        // PlusButtonState and the three sort states test the same condition, the sort states
        // adding a count check, so chain order decides which link claims first.
        if (model.sessionSelector.isEmptyOpen()) {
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
        button.setImageResource(R.drawable.ic_btn_nav_stopwatch);
    }
}
