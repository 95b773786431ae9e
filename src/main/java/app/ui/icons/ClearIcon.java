/*
 * Terminal button visitor: it ignores setNext and claims every holder it reaches, so placed last
 * it serves as the fallback. Its perform passes resource id 0, which leaves the button without an
 * image.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;

public class ClearIcon implements Action, ButtonVisitor {
    public ImageButton button;

    public ClearIcon() {
        this.button = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {}

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        this.button = button;
        holder.action = this;
    }

    @Override
    public void perform() {
        button.setImageResource(0);
    }
}
