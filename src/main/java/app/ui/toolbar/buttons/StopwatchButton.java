/*
 * Shows the stopwatch icon on a toolbar button whenever the session tracker reports isEmptyOpen,
 * whatever the sort state is; otherwise the button goes to the next handler.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class StopwatchButton implements Action,
										ButtonVisitor {
	
	public SplitsViewModel host;
	public ImageButton button;
	public ButtonVisitor next;
	
	public StopwatchButton(SplitsViewModel host) {
		this.host = host;
		button = null;
		next = null;
	}

	@Override
	public void setNext(ButtonVisitor visitor) {
		next = visitor;
	}
	
	@Override
	public void perform() {
		button.setImageResource(R.drawable.ic_btn_nav_stopwatch);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// Each sort-icon button's test also requires isEmptyOpen. If this handler came before them
		// in a chain, it would claim every case they claim.
		if (!host.sessionTracker.isEmptyOpen()) 
			next.bindButton(targetButton, holder);
		else {
			button = targetButton;
			holder.action = this;
		}
	}

}
