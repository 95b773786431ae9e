/*
 * Declares Room operations on split_deletes, each scoped to one race_active_id: read that race's
 * rows, test whether any exist (1 or 0), and delete them all.
 */
package app.race.dao2;

import androidx.room.Dao;
import androidx.room.Query;

import app.race.model.split.SplitCheckpoint;

import java.util.List;

/**
 * Splits deleted
 */
@Dao
public interface SplitDeleteDao
{

    @Query("SELECT * FROM split_deletes WHERE race_active_id = :raceActiveId")
    List<SplitCheckpoint> getDeletesByRace(int raceActiveId);

    @Query("SELECT EXISTS (SELECT * FROM split_deletes WHERE race_active_id = :raceActiveId LIMIT 1)")
    int hasDeletesForRace(int raceActiveId);

    @Query("DELETE FROM split_deletes WHERE race_active_id = :raceActiveId")
    void deleteByRace(int raceActiveId);

}
