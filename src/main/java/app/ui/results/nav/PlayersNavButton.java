/*
 * Shows the players navigation icon on an image button. bindButton stores the button and installs
 * this object as the Holder's action, and refresh then sets the icon. Calling refresh before
 * bindButton would use the still-null button field.
 */
package app.ui.results.nav;

import android.widget.ImageButton;

import app.race.listener.ButtonVisitor;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class PlayersNavButton implements Action, ButtonVisitor {
    public PlayersNavButton(SplitsViewModel model) { }

    public ImageButton button = null;
    @Override public void bindButton(ImageButton button, Holder holder) {
        this.button = button;
        holder.action = this;
    }

    @Override public void setListener(ButtonVisitor listener) { }
    @Override public void refresh() {
        button.setImageResource(R.drawable.ic_btn_nav_players); }
}
