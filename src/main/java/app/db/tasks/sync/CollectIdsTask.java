/*
 * Reads the number of each given ActiveRace and, for each of those ids, calls the id-keyed delete
 * methods of eight DAOs inside one database transaction. UpdateAllDaosTask makes the same eight
 * calls for a single id.
 */
package app.db.tasks.sync;

import app.race.dao.opponent.OpponentDao;
import app.db.race.RaceActiveDaoImpl;
import app.race.dao2.SplitActiveDaoImpl;
import app.race.dao2.SplitDeleteDaoImpl;
import app.data.timeaction.TimeActionDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.dao.StopActionDao;
import app.race.dao.StartActionDao;
import app.race.active.ActiveRace;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CollectIdsTask implements Runnable {

    public final List<ActiveRace> entries;
    public final AppRoomDatabase database;

    public CollectIdsTask(List<ActiveRace> entries, AppRoomDatabase database) {
        this.entries = entries;
        this.database = database;
    }

    @Override
    public void run() {
        // The ids are copied out before the transaction starts, so the inner Runnable reads only
        // this list and not the ActiveRace objects. An empty entries list still opens and commits
        // an empty transaction.
        final List<Integer> ids = new ArrayList<>();
        for (ActiveRace entry : entries) ids.add(entry.number);
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // If any call fails for any id, the whole transaction is aborted, so the ids
                // processed earlier are rolled back as well.
                for (int entryId : ids) {
                    ((RaceActiveDaoImpl) database.raceActiveDao()).deleteById(entryId);
                    ((ClockStateDao2) database.clockStateDao()).deleteByRaceActiveId(entryId);
                    ((StartActionDao) database.splitDao()).deleteByRaceActiveId(entryId);
                    ((StopActionDao) database.raceActionDao()).deleteByRaceActiveId(entryId);
                    ((OpponentDao) database.athleteDao()).deleteByRaceActiveId(entryId);
                    ((SplitActiveDaoImpl) database.splitActiveDao()).deleteByRace(entryId);
                    ((SplitDeleteDaoImpl) database.splitDeleteDao()).deleteByRace(entryId);
                    ((TimeActionDaoImpl) database.timeActionDao()).deleteByRaceActive(entryId);
                }
            }
        });
    }
}
