/*
 * Makes an image button show the players navigation icon: bindButton keeps the button and makes
 * this object the slot's action, and perform then sets the drawable, so perform needs a prior
 * bindButton because the button starts null.
 */
package app.ui.nav.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class PlayersNavButton implements Action, ButtonVisitor {
    public PlayersNavButton(SplitsViewModel host) {

    }

    @Override
    public void bindButton(ImageButton button, Holder slot) {
        this.button = button;
        slot.action = this;
    }

    @Override
    public void setNext(ButtonVisitor next) {

    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_nav_players);
    }

    public ImageButton button = null;
}
