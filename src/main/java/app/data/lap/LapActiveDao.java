package app.data.lap;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.race.model.result.RaceResult;

import java.util.List;

/**
 * Room DAO for lap_actives rows read as RaceResult, keyed by race_active_id. Insert replaces on
 * key conflict.
 */
@Dao
public interface LapActiveDao {

    //Get all lap records associated with a race_active
    @Query("SELECT * FROM lap_actives WHERE race_active_id = :activeId")
    List<RaceResult> getByRaceActive(int activeId);


    //insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RaceResult lap);

    //Check if lap data exists
    @Query( "SELECT EXISTS (SELECT * FROM lap_actives WHERE race_active_id = :activeId LIMIT 1)")
    int existsByRaceActive(int activeId);

}
