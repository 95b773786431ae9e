package app.ui.actions2;

import android.widget.EditText;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * Renames the first selected athlete from the name field while exactly one is selected.
 */
public class RenameHandler implements Action, Visitor {

	public SplitsViewModel session;
	public EditText nameField;
	public Controller adapter;
	public Visitor next;

	public RenameHandler(SplitsViewModel session, EditText nameField, Controller adapter) {
		this.session = session;
		this.nameField = nameField;
		this.adapter = adapter;
		this.next = null;
	}

	@Override
	public void visitHolder(Holder holder) {
		if (session.timerState.isFinished()) {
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
		// An empty field or one holding only spaces renames nobody.
		if (nameField.getEditableText().toString().trim().equals("")) {
			return;
		}
		String name = nameField.getText().toString().trim();
		// Row of the renamed athlete, or -1 when no athlete is selected
		int position = -1;
		int row = 0;
		Opponent athlete;
		// Only the first selected athlete is renamed, and row counts the skipped rows before it.
		// Every entry must be an Opponent, or the cast throws.
		for (OpponentInfo athleteTeam : session.athleteTeams) {
			if (!((Opponent) athleteTeam).selected) {
				row++;
				continue;
			}
			int index = StopwatchHelper.countEntriesWithId(athleteTeam,
					session.athletes);
			athlete = session.athletes.get(index);
			athlete.label = name;
			session.updateAthlete(athlete);
			position = row;
			break;
		}
		// This runs even when no athlete was renamed, passing -1 to pause.
		adapter.pause(position);
	}
}
