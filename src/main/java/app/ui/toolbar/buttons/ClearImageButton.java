/*
 * Claims every button and holder it is given and, when performed, removes the button's image,
 * since resource id 0 sets no drawable.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;

public class ClearImageButton implements Action,
									     ButtonVisitor {
	
	public ImageButton button;
	
	public ClearImageButton() {
		button = null;
	}

	@Override
	public void setNext(ButtonVisitor visitor) {}
	
	@Override
	public void perform() {
		button.setImageResource(0);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		button = targetButton;
		holder.action = this;
	}

}
