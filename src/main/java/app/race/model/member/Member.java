/*
 * Room entity for the members table, keyed by a caller-supplied id rather than a generated one. It
 * holds a name, an active flag and a rank that the constructor leaves at 0.
 */
package app.race.model.member;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "members")
public class Member
{
    @PrimaryKey
    public int id;

    @ColumnInfo(name = "rank")
    public int rank;
    @ColumnInfo(name = "active")
    public boolean active;
    @ColumnInfo(name = "name")
    public String name;

    public Member(int id, String name, boolean active) {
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
