/*
 * Claims the holder and keeps the button when hasFewerThanTwoLaps holds; otherwise both pass to
 * next, which must be set by then. perform shows the stopwatch navigation icon on the kept button
 * and relies on a claiming bindButton having stored it.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class StopwatchButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public ButtonVisitor next;
	public ImageButton button;

	public StopwatchButtonHandler(SplitsViewModel session) {
		this.session = session;
		this.button = null;
		this.next = null;
	}

	@Override
	public void bindButton(ImageButton button, Holder holder) {
		if (session.timerState.hasFewerThanTwoLaps()) {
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
		this.button.setImageResource(R.drawable.ic_btn_nav_stopwatch);
	}
}
