/*
 * Shows the deselect-all icon on a toolbar button when the session tracker has pages and
 * hasOpenPage() is true; otherwise the button goes to the next handler.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class DeselectAllButton implements Action, 
										  ButtonVisitor {
	
	public SplitsViewModel host;
	public ImageButton button;
	public ButtonVisitor next;
	
	public DeselectAllButton(SplitsViewModel host) {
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
		button.setImageResource(R.drawable.ic_btn_deselect_all_box);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// The singular hasOpenPage() is tested here, not the hasOpenPages() that DeleteButton and
		// ItemRemover use. next must be set for the forwarding branch.
		if (!host.sessionTracker.hasPages() || !host.sessionTracker.hasOpenPage()) 
			next.bindButton(targetButton, holder);
		else {
			button = targetButton;
			holder.action = this;
		}
	}

}
