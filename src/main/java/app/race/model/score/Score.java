/*
 * Room entity for the scores table: a caller-keyed row linking a team id to a rank, a total score
 * and a penalty.
 */
package app.race.model.score;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "scores")
public class Score
{
    public int unused;

    @PrimaryKey
    public int id;

    @ColumnInfo(name = "rank")
    public int rank;
    @ColumnInfo(name = "teamId")
    public int teamId;
    @ColumnInfo(name = "penalty")
    public int penalty;
    @ColumnInfo(name = "totalScore")
    public int totalScore;

    /**
     * The arguments run id, rank, teamId, totalScore, penalty. This is not the field order, so
     * callers pass the total before the penalty; Score(1, 2, 9, 80, 5) stores total 80 and penalty
     * 5.
     */
    public Score(int id, int rank, int teamId, int totalScore, int penalty) {
        this.id = id;
        this.rank = rank;
        this.teamId = teamId;
        this.totalScore = totalScore;
        this.penalty = penalty;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPenalty() {
        return penalty;
    }

    public int getRank() {
        return rank;
    }
}
