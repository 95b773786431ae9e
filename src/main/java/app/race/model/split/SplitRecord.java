package app.race.model.split;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.race.marker.Timed;

/**
 * Splits marked during race run
 */
@Entity(tableName = "split_actives")
public class SplitRecord implements Timed
{
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "race_active_id")
    public int raceActiveId;

    @ColumnInfo(name = "move_id")
    public int moveId;

    @ColumnInfo(name = "splitTime")
    public long splitTime;

    public SplitRecord(int raceActiveId, int moveId, long splitTime)
    {
        this.raceActiveId = raceActiveId;
        this.moveId = moveId;
        this.splitTime = splitTime;
    }

    /**
     * Timed's time is the stored splitTime.
     */
    @Override
    public long getTime()
    {
        return splitTime;
    }

    /**
     * Timed's count is the move id, not a tally of splits.
     */
    @Override
    public int getCount()
    {
        return moveId;
    }
}
