/*
 * Renames the first selected run to the trimmed text of an EditText and reports that run's index
 * to the controller through pause. As a visitor it claims a holder only when
 * sessionTracker.isOpenOnePage() is true.
 */
package app.ui.toolbar.actions;

import android.widget.EditText;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

public class NameEditor implements Action, 
								   Visitor {
	
	public SplitsViewModel host;
	public EditText input;
	public Controller listener;
	public Visitor next;

	public NameEditor(SplitsViewModel host, EditText input, Controller listener) {
		this.host = host;
		this.input = input;
		this.listener = listener;
		next = null;
	}
	
	@Override
	public void perform() {
		
		// The check uses trimmed text, so whitespace-only input does not rename any run.
		if (!input.getEditableText().toString().trim().equals("")) {
			String caption = input.getText().toString().trim();
			SplitsViewModel athletes = host;
			int pos = 0;
			boolean found = false;
			// The loop breaks after the first match. With runs a, b and c where b and c are
			// selected, only b gets the caption and pause receives 1.
			for (RaceSummary tempRun :athletes.runs) {
				if (tempRun.selected) {
					tempRun.caption = caption;
					athletes.renameRunSummary(tempRun);
					found = true;
					break;
				}
				pos++;
			}
			// -1 when no item is selected
			if (!found)
				pos = -1;
			// pause runs whenever the text is non-blank, even when no run was renamed.
			listener.pause(pos);
		}
	}
	
	@Override
	public void setNext(Visitor visitor) {
		next = visitor;
	}

	@Override
	public void visitHolder(Holder host) {
		if (!this.host.sessionTracker.isOpenOnePage()) 
			next.visitHolder(host);
		else
			host.action = this;
	}

}
