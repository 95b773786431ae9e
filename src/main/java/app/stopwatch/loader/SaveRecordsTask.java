/*
 * Writes three lists to the database in one outer transaction: teams, then races, then result
 * details, in that order. Teams and details go through each DAO's insertion adapter, each wrapped
 * in its own begin/end pair. That pair nests inside the outer transaction, so nothing is committed
 * until the outer one ends.
 */
package app.stopwatch.loader;

import app.db.player.PlayerDaoImpl;
import app.db.race.RaceStoreDaoImpl;
import app.data.lap.LapStoreDaoImpl;
import app.race.model.race.Race;
import app.race.model.team.Team;
import app.race.model.result.RaceResultDetail;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.List;

/**
 * SaveRecordsTask.java
 * <p>
 * Database transaction task to store teams, races and race result details.
 */
public final class SaveRecordsTask implements Runnable {
    public final AppRoomDatabase database;
    /**
     * Raw lists; run casts them to List<Team>, List<Race> and List<RaceResultDetail>, so an
     * element of another type fails with ClassCastException only when its loop reaches it.
     */
    public final List records;
    public final List laps;
    public final List segments;
    
    public SaveRecordsTask(final AppRoomDatabase database, final List records,
                           final List laps, final List segments) {
        this.database = database;
        this.records = records;
        this.laps = laps;
        this.segments = segments;
    }
    
    @Override public void run() {
        // Insert all records in one transaction
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // A null list or any exception here propagates out of runInTransaction, which ends
                // the outer transaction without marking it successful, so earlier inserts in this
                // run are rolled back.
                for (final Team team : (List<Team>) records) {
                    // Insert the team through the DAO's insertion adapter
                    final RaceStoreDaoImpl teamDao = (RaceStoreDaoImpl) database.raceStoreDao();
                    teamDao.database.assertNotSuspendingTransaction();
                    teamDao.database.beginTransaction();
                    try {
                        teamDao.__insertionAdapterOfActive.insert(team);
                        teamDao.database.setTransactionSuccessful();
                    } finally {
                        teamDao.database.endTransaction();
                    }
                }
                
                for (final Race lap : (List<Race>) laps) {
                    // Insert race
                    ((PlayerDaoImpl) database.playerDao()).insertPlayer(lap);
                }
                
                for (final RaceResultDetail segment : (List<RaceResultDetail>) segments) {
                    // Insert the result detail through the DAO's insertion adapter
                    final LapStoreDaoImpl lapStoreDao = (LapStoreDaoImpl) database.lapStoreDao();
                    // Same pattern as the team insert, but this DAO exposes its database as __db
                    // rather than database.
                    lapStoreDao.__db.assertNotSuspendingTransaction();
                    lapStoreDao.__db.beginTransaction();
                    try {
                        lapStoreDao.__insertionAdapterOfRaceResultDetail.insert(segment);
                        lapStoreDao.__db.setTransactionSuccessful();
                    } finally {
                        lapStoreDao.__db.endTransaction();
                    }
                }
            }
        });
    }
}
