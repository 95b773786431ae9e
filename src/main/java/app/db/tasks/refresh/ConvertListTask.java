/*
 * Looks up one Team per id through the race store DAO and wraps each one in a RaceSummary, which
 * is added to the caller's results list. Ids that repeat produce repeated summaries, and earlier
 * contents of results are kept.
 */
package app.db.tasks.refresh;

import app.db.race.RaceStoreDaoImpl;
import app.race.model.team.Team;
import app.race.summary.RaceSummary;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ConvertListTask implements Runnable {

    public final List<Integer> ids;
    public final AppRoomDatabase database;
    public final List<RaceSummary> results;

    public ConvertListTask(List<Integer> ids, AppRoomDatabase database, List<RaceSummary> results) {
        this.ids = ids;
        this.database = database;
        this.results = results;
    }

    @Override
    public void run() {
        // Loading and converting are separate passes, so a failed lookup adds nothing at all to
        // results.
        List<Team> entries = new ArrayList<>();
        for (int i:ids) {
            entries.add(((RaceStoreDaoImpl) database.raceStoreDao()).getRaceStore(i));
        }
        for (Team entry : entries) {
            results.add(new RaceSummary(entry));
        }
    }
}
