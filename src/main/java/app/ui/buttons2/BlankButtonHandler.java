/*
 * Ends a button chain: bindButton claims every holder it reaches without any check, and setNext
 * ignores its argument. perform sets resource id 0, which names no drawable resource.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;

public class BlankButtonHandler implements Action, ButtonVisitor {

	public ImageButton button = null;

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		this.button = button;
		holder.action = this;
	}

	@Override
	public void setNext(ButtonVisitor next) {
		// Termination node
	}

	@Override
	public void perform() {
		this.button.setImageResource(0);
	}
}
