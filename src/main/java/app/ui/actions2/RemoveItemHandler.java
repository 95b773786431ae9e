/*
 * Claims a holder when the lap state passes both hasLaps and hasOpenLap, and otherwise forwards it
 * to next, which must be set by then. perform removes the marked splits through StopwatchHelper
 * and calls stopAt for each position that call returns.
 */
package app.ui.actions2;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

/**
 * Removes marked splits and notifies the adapter for each removed position.
 */
public class RemoveItemHandler implements Action, Visitor {

	public SplitsViewModel session;
	public Controller adapter;
	public Visitor next;

	public RemoveItemHandler(SplitsViewModel session, Controller adapter) {
		this.session = session;
		this.adapter = adapter;
		this.next = null;
	}

	@Override
	public void visitHolder(Holder holder) {
		if (session.timerState.hasLaps() && session.timerState.hasOpenLap()) {
			holder.action = this;
		} else {
			next.visitHolder(holder);
		}
	}

	@Override
	public void setNext(Visitor next) {
		this.next = next;
	}

	@Override
	public void perform() {
		// An empty result leaves the adapter untouched, so no row is stopped.
		List<Integer> dirty = StopwatchHelper.removeMarkedSplits(session);
		if (!dirty.isEmpty()) {
			for (int p : dirty) {
				adapter.stopAt(p);
			}
		}
	}
}
