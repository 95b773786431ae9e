package app.stopwatch.loader;

import app.stopwatch.core.data.dao.race.RaceDaoImpl;
import app.stopwatch.core.data.dao.team.TeamDaoImpl;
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
    /**
     * run casts records to Team, laps to Race and segments to RaceResultDetail, so any element of
     * another type throws ClassCastException partway through the loop.
     */
    public final AppRoomDatabase database;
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
        database.a(new Runnable() {
            @Override
            public void run() {
                // Teams are written first, then races, then result details. An empty list just
                // skips its step.
                for (final Team team : (List<Team>) records) {
                    // Insert the team through the DAO's insertion adapter
                    final TeamDaoImpl teamDao = (TeamDaoImpl) database.teamDao();
                    // Each team gets its own b/c/k/e sequence. e() sits in finally, so it runs
                    // even when a() throws, while k() is skipped in that case.
                    teamDao.db.b();
                    teamDao.db.c();
                    try {
                        teamDao.insertionAdapter.a(team);
                        teamDao.db.k();
                    } finally {
                        teamDao.db.e();
                    }
                }
                
                for (final Race lap : (List<Race>) laps) {
                    // Insert race
                    ((RaceDaoImpl) database.raceDao()).insert(lap);
                }
                
                for (final RaceResultDetail segment : (List<RaceResultDetail>) segments) {
                    // Insert the result detail through the DAO's insertion adapter
                    final LapStoreDaoImpl lapStoreDao = (LapStoreDaoImpl) database.lapStoreDao();
                    lapStoreDao.db.b();
                    lapStoreDao.db.c();
                    try {
                        // If a() throws here, k() is skipped but e() in finally still runs, as for
                        // teams.
                        lapStoreDao.insertionAdapter.a(segment);
                        lapStoreDao.db.k();
                    } finally {
                        lapStoreDao.db.e();
                    }
                }
            }
        });
    }
}
