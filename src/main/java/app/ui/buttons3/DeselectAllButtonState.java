/*
 * Shows the deselect-all icon as a ButtonVisitor chain link. bindButton claims the Holder and
 * stores the button only when splitState has open pages and an open page. Otherwise both go to
 * next, which setNext must have set, and perform needs a stored button.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class DeselectAllButtonState implements Action, ButtonVisitor {

    public SplitsViewModel host;
    public ImageButton button;
    public ButtonVisitor next;

    @Override
    public void perform() {
        this.button.setImageResource(R.drawable.ic_btn_deselect_all_lines);
    }

    @Override
    public void bindButton(ImageButton button, Holder request) {
        // This test is stricter than the plain hasOpenPages test in DeleteButtonState and
        // SelectAllButtonState, so this link must come before either of them to ever claim.
        if (this.host.splitState.hasOpenPages() &&
                this.host.splitState.hasOpenPage()) {
            this.button = button;
            request.action = this;
        } else {
            next.bindButton(button, request);
        }
    }

    public DeselectAllButtonState(SplitsViewModel host) {
        this.host = host;
        this.button = null;
        this.next = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
