/*
 * Takes part in a button chain: bindButton claims the holder and keeps the button when
 * hasFewerThanTwoLaps holds, and otherwise passes both to next. perform shows the plus icon on the
 * kept button, so it must run only after a claiming bindButton, because the button field is null
 * until then.
 */
package app.ui.buttons2;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class AddButtonHandler implements Action, ButtonVisitor {

	public SplitsViewModel session;
	public ButtonVisitor next;
	public ImageButton button;

	public AddButtonHandler(SplitsViewModel session) {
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
		this.button.setImageResource(R.drawable.ic_btn_plus);
	}
}
