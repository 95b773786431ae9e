/*
 * Claims the holder and keeps the button when hasFewerThanTwoLaps holds and race.speed is 2, and
 * otherwise forwards both to next. UnsortedButtonHandler and SortUpButtonHandler compare speed
 * with 0 and 1, so for one speed value at most one of the three matches. perform shows the alpha
 * bottom-to-top icon.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

public class SortDownButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public ImageButton button;
	public ButtonVisitor next;
	public RaceStatus race;

	public SortDownButtonHandler(SplitsViewModel session, RaceStatus race) {
		this.session = session;
		this.race = race;
		this.button = null;
		this.next = null;
	}

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		if (session.timerState.hasFewerThanTwoLaps() && race.speed == 2) {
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
		this.button.setImageResource(R.drawable.ic_btn_alpha_bottom_to_top);
	}
}
