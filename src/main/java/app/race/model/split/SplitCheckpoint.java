package app.race.model.split;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Splits deleted
 */
@Entity(tableName = "split_deletes")
public class SplitCheckpoint
{
    /**
     * Maps split_deletes, which SplitDeleteDaoImpl reads. An id left at 0 makes the database
     * assign a key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "race_active_id")
    public int raceActiveId;

    @ColumnInfo(name = "move_id")
    public int moveId;

    @ColumnInfo(name = "splitTime")
    public long splitTime;

    /**
     * The id is not taken here and is set separately after reading.
     */
    public SplitCheckpoint(int raceActiveId, int moveId, long splitTime) {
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
