/*
 * Room entity for race_result_detail. For each id, lap and split it holds a start and end time in
 * milliseconds, a placement and a validity flag. The composite key is id, lapIndex and splitIndex,
 * so at most one row exists per combination, and every time or placement change for it lands on
 * that row.
 */
package app.race.model.result;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "race_result_detail",
        primaryKeys = {"id", "lapIndex", "splitIndex"})
public class RaceResultDetail
{
    public int unused;

    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "lapIndex")
    public int lapIndex;

    @ColumnInfo(name = "splitIndex")
    public int splitIndex;

    @ColumnInfo(name = "startMillis")
    public long startMillis;

    @ColumnInfo(name = "endMillis")
    public long endMillis;

    @ColumnInfo(name = "placement")
    public int placement;

    @ColumnInfo(name = "valid")
    public boolean valid;

    // Sets every column. Nothing is generated, so the caller must choose an id, lap and split
    // triple that does not clash with a stored row.
    public RaceResultDetail(int id, int lapIndex, int splitIndex, long startMillis, long endMillis, int placement, boolean valid) {
        this.id = id;
        this.lapIndex = lapIndex;
        this.splitIndex = splitIndex;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.placement = placement;
        this.valid = valid;
    }

    public int getPlacement() {
        return placement;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public int getLapIndex() {
        return lapIndex;
    }

    public int getSplitIndex() {
        return splitIndex;
    }

    public int getId() {
        return id;
    }

    public long getStartMillis() {
        return startMillis;
    }
}
