/*
 * Button chain link that shows the deselect-all icon. It claims when the selector has pages and
 * hasOpenPage is true; otherwise it passes the button and holder on.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class DeselectAllButtonState
        implements Action, ButtonVisitor {

    public SplitsViewModel model;

    public ImageButton button;
    public ButtonVisitor nextLink;

    public DeselectAllButtonState(SplitsViewModel splitsViewModel) {
        model = splitsViewModel;

        button = null;
        nextLink = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        // SelectAllButtonState tests the same hasOpenPage call negated, so the two links can never
        // both match the same selector state.
        if (model.sessionSelector.hasPages() && model.sessionSelector.hasOpenPage()) {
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
        button.setImageResource(R.drawable.ic_btn_deselect_all_box);
    }
}
