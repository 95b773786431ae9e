/*
 * Shows the select-all icon on a toolbar button when the session tracker reports one or several
 * open pages but hasOpenPage() is false. Every other case goes to the next handler.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectAllButton implements Action,
										ButtonVisitor {
	
	public SplitsViewModel host;
	public ImageButton button;
	public ButtonVisitor next;

	public SelectAllButton(SplitsViewModel host) {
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
		button.setImageResource(R.drawable.ic_btn_select_all_checkbox);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// && binds tighter than ||, so this forwards when neither isOpenOnePage nor
		// hasMultipleOpen holds, or when hasOpenPage holds. Example: isOpenOnePage true with
		// hasOpenPage false claims the button.
		if (!host.sessionTracker.isOpenOnePage() && !host.sessionTracker.hasMultipleOpen() || 
			host.sessionTracker.hasOpenPage()) 
			next.bindButton(targetButton, holder);
		else {
			button = targetButton;
			holder.action = this;
		}
	}

}
