/*
 * Room entity for the races table, with a caller-supplied id, a finished flag, name, team and
 * club. The constructor leaves the sequence column at 0 until it is assigned.
 */
package app.race.model.race;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "races")
public class Race
{
    @PrimaryKey public int id;
    @ColumnInfo(name = "finished") public boolean finished;
    @ColumnInfo(name = "sequence") public int sequence;
    @ColumnInfo(name = "name") public String name;
    @ColumnInfo(name = "team") public String team;
    @ColumnInfo(name = "club") public String club;

    public Race(int id, boolean finished, String name, String team, String club)
    {
        this.id = id;
        this.finished = finished;
        this.name = name;
        this.team = team;
        this.club = club;
    }

    public int getId() {
        return id;
    }
}
