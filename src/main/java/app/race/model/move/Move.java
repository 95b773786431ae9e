package app.race.model.move;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;


@Entity(tableName = "moves")
public class Move
{
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "race_id")
    public int raceId;

    @ColumnInfo(name = "ordinal")
    public int ordinal;

    @ColumnInfo(name = "label")
    public String label;

    @ColumnInfo(name = "duration_seconds")
    public int durationSeconds;

    /**
     * The id is left at 0 so that Room generates it on insert. The parameter order puts duration
     * before label.
     */
    public Move(int raceId, int ordinal, int durationSeconds, String label) {
        this.raceId = raceId;
        this.ordinal = ordinal;
        this.label = label;
        this.durationSeconds = durationSeconds;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getRaceId() {
        return raceId;
    }
}
