/*
 * A selectable, rankable list entry built from an opponent plus a fresh timer total, or from a
 * stored race; its time field doubles as the timestamp and its rank drives the entry comparator.
 */
package app.race.entry;

import app.race.compare.Rankable;
import app.race.model.race.Race;
import app.race.opponent.Opponent;
import app.timer.select.Selector;
import app.timer.state.TotalState;
import app.timer.model.Timestamped;

public class RaceEntry implements  EntryMarker, Selector, Rankable, Timestamped {
    public int time;
    public String name;
    public String tag;
    public String team;
    public boolean selected;
    public int rank;

    public RaceEntry(TotalState timer, Opponent info) {
        // The long total is narrowed to int; tag and team stay empty for this source.
        this.time=(int)timer.nextTotal();
        this.name=info.label;
        this.tag="";
        this.team="";
        this.selected=false;
        // Rank -1 marks unranked; the entry comparator sorts such entries ahead of ranks 0 and up.
        this.rank=-1;
    }

    /**
     * Uses the race id as time. Both constructors start the entry unselected and unranked.
     */
    public RaceEntry(Race race) {
        this.time=(int)race.id;
        this.name =race.name;
        this.tag =race.team;
        this.team=race.club;
        this.selected=false;
        this.rank=-1;
    }

    @Override
    public long timestamp() {
        return time;
    }

    @Override
    public boolean select(boolean selected) {
        // Returns false and changes nothing when the state is already as asked.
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

    public String getTag() {
        return tag;
    }

    public String getTeam() {
        return team;
    }

    public int getRank() {
        return rank;
    }
}
