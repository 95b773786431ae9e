/*
 * Last link of a button chain: it always keeps the button and claims the holder, and perform sets
 * image resource 0, which leaves the button with no image.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;

public class ClearButtonState
        implements Action, ButtonVisitor {

    public ImageButton button;

    public ClearButtonState() {
        button = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        this.button = button;
        callback.action = this;
    }

    /*
     * (ButtonVisitor) Last link of the chain.
     */
    @Override
    public void setNext(ButtonVisitor nextLink) {
        // Do Nothing.
    }

    @Override
    public void perform() {
        button.setImageResource(0);
    }
}
