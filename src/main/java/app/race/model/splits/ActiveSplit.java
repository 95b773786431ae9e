package app.race.model.splits;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "split_actives")
public class ActiveSplit
{
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "race_active_id")
    public int raceActiveId;

    @ColumnInfo(name = "move_id")
    public long moveId;

    @ColumnInfo(name = "splitTime")
    public long splitTime;

    /**
     * No id is taken, so it stays 0 until Room assigns one on insert.
     */
    public ActiveSplit(int raceActiveId, long moveId, long splitTime) {
        this.raceActiveId = raceActiveId;
        this.moveId = moveId;
        this.splitTime = splitTime;
    }

    public long getSplitTime() {
        return splitTime;
    }

    public long getMoveId() {
        return moveId;
    }

    public int getRaceActiveId() {
        return raceActiveId;
    }
}
