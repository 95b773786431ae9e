/*
 * Claims the holder and keeps the button when hasMoreThanOneLap holds and isCurrentLapFull does
 * not; otherwise both go to next. Unlike the deselect and delete handlers, it tests
 * hasMoreThanOneLap rather than hasLaps. perform shows the select-all icon, so it depends on a
 * prior claiming bindButton.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Binds the select button when the active lap is not full.
 */
public class SelectButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public ImageButton button;
	public ButtonVisitor next;

	public SelectButtonHandler(SplitsViewModel session) {
		this.session = session;
		this.button = null;
		this.next = null;
	}

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		if (session.timerState.hasMoreThanOneLap() && !session.timerState.isCurrentLapFull()) {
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
		this.button.setImageResource(R.drawable.ic_btn_select_all_checkbox);
	}
}
