/*
 * Button chain link that shows the select-all icon. It claims while the selector has pages but
 * hasOpenPage is false; otherwise it forwards the button and holder.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class SelectAllButtonState
        implements Action, ButtonVisitor {

    public SplitsViewModel model;

    public ImageButton button;
    public ButtonVisitor nextLink;

    public SelectAllButtonState(SplitsViewModel splitsViewModel) {
        model = splitsViewModel;

        button = null;
        nextLink = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        if (model.sessionSelector.hasPages() && !model.sessionSelector.hasOpenPage()) {
            this.button = button;
            callback.action = this;
        } else {
            // nextLink starts null, so setNext must be called before a bind that fails the test.
            // button stays null until this link claims.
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
        button.setImageResource(R.drawable.ic_btn_select_all_checkbox);
    }
}
