/*
 * Declares the Room operations on split_actives, each scoped to one race_active_id: fetch that
 * race's splits, test whether any exist, and delete them all. There is also an insert.
 */
package app.race.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.race.model.split.SplitRecord;

import java.util.List;

/**
 * Splits marked during race run
 */
@Dao
public interface SplitActiveDao
{

    /**
     * With REPLACE, a record whose id matches a stored row overwrites that row instead of failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SplitRecord splitTimestamp);

    @Query("SELECT * FROM split_actives WHERE race_active_id = :raceActiveId")
    List<SplitRecord> getSplitsByRace(int raceActiveId);

    @Query("SELECT EXISTS (SELECT * FROM split_actives WHERE race_active_id = :raceActiveId LIMIT 1)")
    int hasSplitsForRace(int raceActiveId);

    @Query("DELETE FROM split_actives WHERE race_active_id = :raceActiveId")
    void deleteByRace(int raceActiveId);

}
