package app.data.timeaction;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.race.model.score.Score;

import java.util.List;

/**
 * Room DAO for time_action_records rows read as Score. All queries are keyed by race_active_id.
 * Insert overwrites any row whose key it collides with.
 */
@Dao
public interface TimeActionDao {


    //Get all Time Action Records associated with a race_active
    @Query("SELECT * FROM time_action_records WHERE race_active_id = :raceActiveId")
    List<Score> getByRaceActive(int raceActiveId);

    //insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Score time);

    //Check if time action data exists
    @Query( "SELECT EXISTS (SELECT * FROM time_action_records WHERE race_active_id = :raceActiveId LIMIT 1)")
    int existsByRaceActive(int raceActiveId);

    //Delete all records associated with race_active id
    @Query("DELETE FROM time_action_records WHERE race_active_id = :raceActiveId")
    void deleteByRaceActive(int raceActiveId);
}
