/*
 * Room entity for race_results; each row records an elapsed time for an id at a given lap and
 * split. The key spans all four columns, so one id, lap and split can hold several rows that
 * differ only in elapsed.
 */
package app.race.model.result;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "race_results",
        primaryKeys = {"id", "lapIndex", "splitIndex", "elapsed"})
public class RaceResult
{
    public int unused;

    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "lapIndex")
    public int lapIndex;

    @ColumnInfo(name = "splitIndex")
    public int splitIndex;

    @ColumnInfo(name = "elapsed")
    public long elapsed;

    public RaceResult(int id, int lapIndex, int splitIndex, long elapsed) {
        this.id = id;
        this.lapIndex = lapIndex;
        this.splitIndex = splitIndex;
        this.elapsed = elapsed;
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

    // Returns the stored elapsed column unchanged.
    public long getElapsedMillis() {
        return elapsed;
    }
}
