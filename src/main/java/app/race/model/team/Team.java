/*
 * Room entity for the teams table, keyed by a caller-supplied id. It holds a name, an active flag
 * and a rank that the constructor leaves at 0.
 */
package app.race.model.team;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "teams")
public class Team
{
    @PrimaryKey
    public int id;

    @ColumnInfo(name = "rank")
    public int rank;
    @ColumnInfo(name = "active")
    public boolean active;
    @ColumnInfo(name = "name")
    public String name;

    public Team(int id, String name, boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }
}
