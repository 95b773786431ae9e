package app.stopwatch.loader;

import app.stopwatch.core.data.dao.race.RaceDaoImpl;
import app.stopwatch.core.data.dao.team.TeamDaoImpl;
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
    public final SplitsViewModel session;
    
    public LoadSummaryTask(final AppRoomDatabase database, final SplitsViewModel active) {
        this.database = database;
        this.session = active;
    }
    
    @Override public void run() {
        // Read all tables in one transaction; each kind is only loaded when its flag is 1
        database.a(new Runnable() {
            @Override
            public void run() {
                // raceFlag comes from the team table and playerFlag from the race table. Summaries
                // are built from teams and entries from races.
                final int raceFlag = ((TeamDaoImpl) database.teamDao()).hasRows();
                final int lapFlag = ((LapStoreDaoImpl) database.lapStoreDao()).hasRows();
                final int playerFlag = ((RaceDaoImpl) database.raceDao()).hasRows();
                
                if (raceFlag == 1) {
                    for (final Team team : ((TeamDaoImpl) database.teamDao()).getAll()) {
                        session.raceSummaries.add(new RaceSummary(team));
                    }
                }
                
                if (lapFlag == 1) {
                    for (final RaceResultDetail result : ((LapStoreDaoImpl) database.lapStoreDao()).getAll()) {
                        session.cachedPages.add(new CachedPage(result));
                    }
                }
                
                if (playerFlag == 1) {
                    for (final Race race : ((RaceDaoImpl) database.raceDao()).getAll()) {
                        session.raceEntries.add(new RaceEntry(race));
                    }
                }
            }
        });
        
        // These calls come after database.a returns. Each list is passed to update before any
        // publish call. Nothing here clears the lists, so entries from an earlier run are
        // published again alongside the new ones.
        session.summaryData.update(session.raceSummaries);
        session.entryData.update(session.raceEntries);
        session.pageData.update(session.cachedPages);
        
        session.summaryData.publish(session.raceSummaries);
        session.entryData.publish(session.raceEntries);
        session.pageData.publish(session.cachedPages);
    }
}
