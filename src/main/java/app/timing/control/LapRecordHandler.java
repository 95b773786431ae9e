package app.timing.control;

import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponent.Opponent;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * Claims the request only once splitTracker reports finished. Otherwise it hands the request to
 * next, which must already be set.
 */
public class LapRecordHandler implements Action, Visitor {

    public SplitsViewModel host;
    public Visitor next;

    /**
     * Every selected entry is unchecked by its index. Then it gets one new Opponent unless an athlete
     * already has a position equal to that entry's time.
     */
    @Override
    public void perform() {
        int index = 0;

        for (RaceEntry event: this.host.events) {
            if (event.selected) {
                StopwatchHelper.uncheckItem(this.host, index);

                // only add an opponent for this entry if none is recorded yet
                boolean isDuplicate = false;

                for (Opponent opponent: this.host.athletes) {
                    if (opponent.position == event.time) {
                        isDuplicate = true;
                        break;
                    }
                }

                // The opponent goes into athletes first, so a later selected entry with the same time
                // counts as a duplicate. For example, two selected entries with time 5 yield one
                // opponent.
                if (!isDuplicate) {

                    Opponent opponent = new Opponent(this.host.currentSession,
                            this.host.timerState, event);

                    this.host.athletes.add(opponent);
                    this.host.athleteTeams.add(opponent);
                    this.host.addAthlete(opponent);

                    // timerState counts the new opponent, as NewLapHandler does after adding one.
                    this.host.timerState.addLap();

                }
            }
            // index advances for every entry, selected or not, so it always matches the entry's
            // position in events.
            index++;
        }
    }

    @Override
    public void visitHolder(Holder request) {
        if (this.host.splitTracker.isFinished()) {
            request.action = this;
        } else {
            next.visitHolder(request);
        }
    }

    public LapRecordHandler(SplitsViewModel host) {
        this.host = host;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
