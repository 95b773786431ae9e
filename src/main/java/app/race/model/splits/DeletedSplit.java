package app.race.model.splits;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Maps split_deletes. The id stays 0 until the autoGenerate key is assigned on insert.
 */
@Entity(tableName = "split_deletes")
public class DeletedSplit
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
     * The id is left at 0, which makes an insert add a row.
     */
    public DeletedSplit(int raceActiveId, int moveId, long splitTime) {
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
