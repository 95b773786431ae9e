/*
 * Fills the view model's runs, splits and events lists from three stored tables inside one
 * database transaction, then hands each list to a tracker, first for counts and then for times.
 * Nothing here catches exceptions, so a failing query leaves the lists partly filled and skips all
 * tracker setup.
 */
package app.stopwatch.loader;

import app.db.player.PlayerDaoImpl;
import app.db.race.RaceStoreDaoImpl;
import app.data.lap.LapStoreDaoImpl;
import app.race.model.race.Race;
import app.race.model.team.Team;
import app.race.model.result.RaceResultDetail;
import app.cache.page.CachedPage;
import app.race.entry.RaceEntry;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * LoadSummaryTask.java
 * <p>
 * Database transaction task to fetch stored race summary records.
 */
public final class LoadSummaryTask implements Runnable {
    public final AppRoomDatabase database;
    /**
     * Its lists are appended to and never cleared, so a second run adds every stored row again.
     */
    public final SplitsViewModel session;
    
    public LoadSummaryTask(final AppRoomDatabase database, final SplitsViewModel active) {
        this.database = database;
        this.session = active;
    }
    
    @Override public void run() {
        // Read all tables in one transaction; each kind is only loaded when its flag is 1
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // When a flag is not 1 its list is left as it was, and its tracker is still
                // initialized from that list below.
                final int raceFlag = ((RaceStoreDaoImpl) database.raceStoreDao()).hasRaceStores();
                final int lapFlag = ((LapStoreDaoImpl) database.lapStoreDao()).exists();
                final int playerFlag = ((PlayerDaoImpl) database.playerDao()).hasPlayers();
                
                if (raceFlag == 1) {
                    for (final Team team : ((RaceStoreDaoImpl) database.raceStoreDao()).getAllRaceStores()) {
                        session.runs.add(new RaceSummary(team));
                    }
                }
                
                if (lapFlag == 1) {
                    for (final RaceResultDetail result : ((LapStoreDaoImpl) database.lapStoreDao()).getAll()) {
                        session.splits.add(new CachedPage(result));
                    }
                }
                
                if (playerFlag == 1) {
                    for (final Race race : ((PlayerDaoImpl) database.playerDao()).getAllPlayers()) {
                        session.events.add(new RaceEntry(race));
                    }
                }
            }
        });
        
        // These calls run after the transaction has ended. The pairs are fixed: sessionTracker
        // takes runs, splitTracker takes events and runTracker takes splits, and all three counts
        // are set before any times.
        session.sessionTracker.initCounts(session.runs);
        session.splitTracker.initCounts(session.events);
        session.runTracker.initCounts(session.splits);
        
        session.sessionTracker.initTimes(session.runs);
        session.splitTracker.initTimes(session.events);
        session.runTracker.initTimes(session.splits);
    }
}
