/*
 * Claims the holder and keeps the button when hasLaps and isCurrentLapFull both hold, and
 * otherwise forwards both to next. SelectButtonHandler requires isCurrentLapFull to be false, so
 * the two never both match the same lap state. perform shows the deselect-all icon on the button
 * kept during the claim.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Binds the deselect button when a full lap is active.
 */
public class DeselectButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public ImageButton button;
	public ButtonVisitor next;

	public DeselectButtonHandler(SplitsViewModel session) {
		this.session = session;
		this.button = null;
		this.next = null;
	}

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		if (session.timerState.hasLaps() && session.timerState.isCurrentLapFull()) {
			this.button = button;
			holder.action = this;
		} else {
			next.bindButton(button, holder);
		}
	}

	@Override
	public void setNext(ButtonVisitor next) {
		this.next = next;
	}

	@Override
	public void perform() {
		this.button.setImageResource(R.drawable.ic_btn_deselect_all_box);
	}
}
