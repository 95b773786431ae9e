/*
 * Shows the unsorted icon on a toolbar button when the session tracker reports isEmptyOpen and the
 * shared sort state's x is 0. In any other case the button is passed to the next handler in the
 * chain.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.summary.offset.Offset;
import app.splits.viewmodel.SplitsViewModel;

public class UnsortedButton implements Action, 
									   ButtonVisitor {
	
	public SplitsViewModel host;
	public Offset sortState;
	public ImageButton button;
	public ButtonVisitor next;
	
	public UnsortedButton(SplitsViewModel host, Offset sortState) {
		this.host = host;
		this.sortState = sortState;
		button = null;
		next = null;
	}

	@Override
	public void setNext(ButtonVisitor visitor) {
		next = visitor;
	}
	
	@Override
	public void perform() {
		// button is set only when bindButton claimed the holder, so calling perform first fails on
		// null.
		button.setImageResource(R.drawable.ic_btn_unsorted);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// Under the same tracker test, x of 1 and x of 2 go to the top-to-bottom and bottom-to-top
		// buttons.
		if (!host.sessionTracker.isEmptyOpen()|| sortState.x != 0)
			next.bindButton(targetButton, holder);
		else {
			button = targetButton;
			holder.action = this;
		}
	}

}
