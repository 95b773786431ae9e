/*
 * Claims the holder and keeps the button only when hasFewerThanTwoLaps holds and the RaceStatus
 * given at construction reports isStateTwo; otherwise both go to next. ToolbarController hands
 * this same RaceStatus object to the sort button handlers. perform shows the next-up icon on the
 * kept button.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

public class NextButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public RaceStatus sortMode;
	public ImageButton button;
	public ButtonVisitor next;

	public NextButtonHandler(SplitsViewModel session, RaceStatus sortMode) {
		this.session = session;
		this.sortMode = sortMode;
		this.button = null;
		this.next = null;
	}

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		if (session.timerState.hasFewerThanTwoLaps() && sortMode.isStateTwo()) {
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
		this.button.setImageResource(R.drawable.ic_btn_next_up);
	}
}
