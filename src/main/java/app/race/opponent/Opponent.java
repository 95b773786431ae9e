/*
 * A selectable, timestamped opponent in a race lane, built from an active race plus a shared lap
 * counter, from a move, or as a placeholder; its number doubles as the timestamp.
 */
package app.race.opponent;

import app.race.active.ActiveRace;
import app.race.entry.EntryMarker;
import app.race.entry.RaceEntry;
import app.race.marker.TaggedC;
import app.race.model.move.Move;
import app.race.opponentinfo.OpponentInfo;
import app.timer.model.Timestamped;
import app.timer.select.Selector;
import app.timer.state.LapState;

public class Opponent implements TaggedC, OpponentMarker, EntryMarker, Timestamped, OpponentInfo, Selector {
    public int number;
    public String label;
    public int position;
    public boolean selected;
    public int lane;

    public Opponent(ActiveRace race, LapState state) {
        lane = race.number;
        // Pre-increment advances the shared LapState first, so lastLapTime 4 becomes 5 and this
        // opponent gets number 5; each construction consumes one value.
        number = (int)(++state.lastLapTime);
        label = "Opponent #"+number;
        position = -1;
    }

    public Opponent(ActiveRace race, LapState state, RaceEntry entry) {
        lane = race.number;
        number = (int)++state.lastLapTime;
        label = entry.name;
        // Position takes the entry's time value, not its rank.
        position = entry.time;
    }

    public Opponent(Move move) {
        this.lane=move.raceId;
        number=move.ordinal;
        label=move.label;
        position=move.durationSeconds;
    }

    /**
     * Placeholder: number and position -1, lane 0 and unselected by default.
     */
    public Opponent() {
        this.number=-1;
        label="EMPTY RETURN VALUE";
        position=-1;
    }

    @Override
    public long timestamp() {
        return number;
    }

    @Override
    public boolean select(boolean selected) {
        if (selected == this.selected) {
            return false;
        }
        this.selected=selected;
        return true;
    }

    public boolean isSelected() {
        return selected;
    }
}
