/*
 * Looks up one record per id through the player DAO and adds a RaceEntry wrapping each record to
 * the caller's results list, in the order of the ids. The results list is never cleared, so
 * repeated runs keep adding to it.
 */
package app.athlete.stopwatch.db.tasks.main.stats;

import app.db.player.PlayerDaoImpl;
import app.race.model.race.Race;
import app.race.entry.RaceEntry;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ConvertListTask implements Runnable {

    public final List<Integer> ids;
    public final AppRoomDatabase database;
    public final List<RaceEntry> results;

    public ConvertListTask(List<Integer> ids, AppRoomDatabase database, List<RaceEntry> results) {
        this.ids = ids;
        this.database = database;
        this.results = results;
    }

    @Override
    public void run() {
        // Every lookup finishes before any result is added, so an exception during loading leaves
        // results unchanged.
        List<Race> entries = new ArrayList<>();
        for (int i:ids) {
            entries.add(((PlayerDaoImpl) database.playerDao()).getPlayer(i));
        }
        for (Race entry : entries) {
            results.add(new RaceEntry(entry));
        }
    }
}
