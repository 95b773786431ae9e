package app.race.model.splits;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Maps split_pendings. The id remains 0 until insertion generates one.
 */
@Entity(tableName = "split_pendings")
public class PendingSplit
{
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "race_active_id")
    public int raceActiveId;

    @ColumnInfo(name = "move_id")
    public int moveId;

    @ColumnInfo(name = "splitTime")
    public long splitTime;

    /**
     * The id is not set here, so every new instance inserts as a new row.
     */
    public PendingSplit(int raceActiveId, int moveId, long splitTime) {
        this.raceActiveId = raceActiveId;
        this.moveId = moveId;
        this.splitTime = splitTime;
    }

    public int getMoveId() {
        return moveId;
    }

    public long getSplitTime() {
        return splitTime;
    }
}
