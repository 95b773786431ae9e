/*
 * Claims a holder in visitHolder when the lap state passes hasFewerThanTwoLaps, and otherwise
 * forwards it down the visitor chain. Once it has claimed, perform grows the shared session by one
 * athlete and one lap. setNext must be called before a holder that fails the check arrives,
 * because forwarding dereferences next.
 */
package app.ui.actions2;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponent.Opponent;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * Notifies the adapter for the selected rows, then appends a new athlete to the
 * session and starts it at its position.
 */
public class NewLapHandler implements Action, Visitor {

	public SplitsViewModel session;
	public Controller adapter;
	public Visitor next;

	public NewLapHandler(SplitsViewModel session, Controller adapter) {
		this.session = session;
		this.adapter = adapter;
		this.next = null;
	}

	@Override
	public void visitHolder(Holder holder) {
		if (session.timerState.hasFewerThanTwoLaps()) {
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

		// Pausing runs before the new athlete is added, so each selected index refers to the list
		// as it stood before this action.
		for (int p : StopwatchHelper.getSelectedIndices(session, false)) {
			adapter.pause(p);
		}
		Opponent athlete = new Opponent(session.currentSession, session.timerState);
		session.athletes.add(athlete);
		session.athleteTeams.add(athlete);
		session.addAthlete(athlete);
		session.timerState.addLap();
		// indexOf returns the first entry equal to the new athlete, and that position is used for
		// both the toggle and startAt.
		int position = session.athleteTeams.indexOf(athlete);
		StopwatchHelper.toggleItemAtCallback(position, session.athleteTeams,
				session.timerState);
		adapter.startAt(position);
	}
}
