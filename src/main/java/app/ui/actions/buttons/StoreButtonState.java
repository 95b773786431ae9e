/*
 * Last link of a button chain: it always keeps the button and claims the holder. perform shows the
 * static store icon, the same one ConfirmActionButton falls back to.
 */
package app.ui.actions.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class StoreButtonState
        implements Action, ButtonVisitor {

    public ImageButton button;

    public StoreButtonState(SplitsViewModel splitsViewModel) {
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
        button.setImageResource(R.drawable.ic_btn_store);
    }
}
