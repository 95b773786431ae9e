/*
 * Deletes every selected run from the view model, adjusts the session tracker's page counts, and
 * reports each removed index to the controller. As a visitor it claims a holder only while the
 * tracker has pages and open pages.
 */
package app.ui.toolbar.actions;

import java.util.ArrayList;
import java.util.Collections;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

public class ItemRemover implements Action, 
									Visitor {
	
	public SplitsViewModel host;
	public Visitor next;
	public Controller listener;
	
	public ItemRemover(SplitsViewModel host, Controller listener) {
		this.host = host;
		this.listener = listener;
		next = null;
	}
	
	@Override
	public void perform() {
		
		// Example: selected runs at 1 and 3 give [1, 3], sorted to [3, 1]; run 3 is removed, then
		// run 1, and stopAt gets 3 then 1.
		ArrayList<Integer> okItems = new ArrayList<Integer>();
		int i = 0;
		for (RaceSummary run: host.runs) {
			if (run.selected) {
				okItems.add(i);
				host.updateNestedRace(run);
			}
			i++;
			}
		// remove from the end so the remaining indices stay valid
		Collections.sort(okItems, Collections.reverseOrder());
		for (int pos: okItems) {
			// closePage runs only for a run still flagged selected when it is removed; removePage
			// runs once for each removed run.
			if (host.runs.get(pos).selected)
				host.sessionTracker.closePage();
			host.runs.remove(pos);
			host.sessionTracker.removePage();
		}
		if (!okItems.isEmpty())
			for (int pos: okItems)
				listener.stopAt(pos);
	}
	
	@Override
	public void setNext(Visitor visitor) {
		next = visitor;
	}

	@Override
	public void visitHolder(Holder host) {
		// When this test fails, next must already be set, or the forward call fails on null.
		if (!this.host.sessionTracker.hasPages() || !this.host.sessionTracker.hasOpenPages()) 
			next.visitHolder(host);
		else
			host.action = this;
	}

}
