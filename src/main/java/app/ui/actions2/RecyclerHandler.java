/*
 * Claims a holder only when the lap state passes both hasLaps and hasFewerThanTwoLaps, and
 * otherwise passes it to next. perform first stops each row whose split was removed. It then
 * toggles the row at the last lap index, pauses it and scrolls the list to it.
 */
package app.ui.actions2;

import androidx.recyclerview.widget.RecyclerView;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.timer.lap.LapTracker;

import java.util.List;

/**
 * Removes marked splits and, when laps exist, updates the last position in the list.
 */
public class RecyclerHandler implements Action, Visitor {

	public SplitsViewModel session;
	public Controller adapter;
	public RecyclerView recycler;
	public Visitor next;

	public RecyclerHandler(SplitsViewModel session, RecyclerView recycler, Controller adapter) {
		this.session = session;
		this.adapter = adapter;
		this.recycler = recycler;
		this.next = null;
	}

	@Override
	public void visitHolder(Holder holder) {
		if (session.timerState.hasLaps() && session.timerState.hasFewerThanTwoLaps()) {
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
		List<Integer> dirty = StopwatchHelper.removeMarkedSplits(session);
		if (!dirty.isEmpty()) {
			for (int p : dirty) {
				adapter.stopAt(p);
			}
		}
		// Lap state is read again after the removal instead of relying on the check made when the
		// holder was claimed.
		if (session.timerState.hasLaps()) {
			LapTracker timer = session.timerState;
			// Example: with lapCount 3, the last row is position 2.
			int position = timer.lapCount - 1;
			StopwatchHelper.toggleItemAtCallback(position, session.athleteTeams,
					timer);
			adapter.pause(position);
			recycler.scrollToPosition(position);
		}
	}
}
