package app.data.lap;

import androidx.room.Dao;
import androidx.room.Query;

import app.race.model.result.RaceResultDetail;

import java.util.List;

/**
 * Read-only Room DAO over lap_stores rows read as RaceResultDetail. exists() returns 1 when the
 * table has any row, else 0.
 */
@Dao
public interface LapStoreDao {

    //Get all lap records for a player
    @Query("SELECT * FROM lap_stores WHERE player_id = :playerId")
    List<RaceResultDetail> getByPlayer(int playerId);

    //Get all of the laps out there
    @Query("SELECT * FROM lap_stores")
    List<RaceResultDetail> getAll();

    //Check if any lap data has been stored
    @Query( "SELECT EXISTS (SELECT * FROM lap_stores LIMIT 1)")
    int exists();

    //Get all lap records associated with a race store
    @Query("SELECT * FROM lap_stores WHERE race_store_id = :raceStoreId")
    List<RaceResultDetail> getByRaceStore(int raceStoreId);

}
