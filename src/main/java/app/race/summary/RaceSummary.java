/*
 * A selectable, timestamped summary captioned with a race title and scored from the next session
 * total, or copied from a stored team; score doubles as the timestamp.
 */
package app.race.summary;

import app.race.active.ActiveRace;
import app.race.model.team.Team;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.model.Timestamped;
import app.timer.select.Selector;

public class RaceSummary implements Selector, Timestamped {
    public int score;
    public String caption;
    public boolean selected;

    public RaceSummary( SplitsViewModel change, ActiveRace active) {
        // The session tracker total is narrowed to int; the summary starts unselected.
        this.score=(int) change.sessionTracker.nextTotal();
        caption=active.title;
        selected=false;

    }

    public RaceSummary(Team team) {
        this.score=team.id;
        this.caption=team.name;
        this.selected=team.active;
    }

    @Override
    public long timestamp() {
        return score;
    }

    @Override
    public boolean select(boolean selected) {
        // Reports true only when the selection changed.
        if (selected == this.selected) {
            return false;
        }
        this.selected=selected;
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
