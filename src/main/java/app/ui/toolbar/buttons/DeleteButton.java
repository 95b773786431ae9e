/*
 * Shows the delete icon on a toolbar button when the session tracker has pages and has open pages,
 * the same test ItemRemover uses to claim a holder. Otherwise the button goes to the next handler.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class DeleteButton implements Action, 
									 ButtonVisitor {
	
	public SplitsViewModel host;
	public ImageButton button;
	public ButtonVisitor next;
	
	public DeleteButton(SplitsViewModel host) {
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
		// Depends on bindButton having stored button; otherwise this fails on null.
		button.setImageResource(R.drawable.ic_btn_delete);

	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// When this test fails, next must already be set, or the forward call fails on null.
		if (!host.sessionTracker.hasPages() || !host.sessionTracker.hasOpenPages()) 
			next.bindButton(targetButton, holder);
		else {
			button = targetButton;
			holder.action = this;
		}
	}

}
