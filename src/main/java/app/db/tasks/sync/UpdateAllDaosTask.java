/*
 * Calls the id-keyed delete methods of eight DAOs for one race active id, all inside a single
 * transaction opened by runInTransaction. The calls and their order match what CollectIdsTask does
 * for each id.
 */
package app.db.tasks.sync;

import app.race.dao.opponent.OpponentDao;
import app.race.dao.opponent.AthleteDao;
import app.db.race.RaceActiveDao;
import app.db.race.RaceActiveDaoImpl;
import app.race.dao2.SplitActiveDao;
import app.race.dao2.SplitActiveDaoImpl;
import app.race.dao2.SplitDeleteDao;
import app.race.dao2.SplitDeleteDaoImpl;
import app.data.timeaction.TimeActionDao;
import app.data.timeaction.TimeActionDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.dao.ClockStateDao;
import app.race.dao.RaceActionDao;
import app.race.dao.StopActionDao;
import app.race.dao.SplitDao;
import app.race.dao.StartActionDao;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class UpdateAllDaosTask implements Runnable{

    public final AppRoomDatabase database;

    public final int index;

    public UpdateAllDaosTask(AppRoomDatabase database, int index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public void run() {

        // If any call throws, runInTransaction ends the transaction without marking it successful,
        // so the deletes already run for this id are rolled back.
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {

                // Each DAO is cast to a concrete type before the call. A DAO of another type
                // throws ClassCastException, which also aborts the transaction.
                RaceActiveDao raceDao = database.raceActiveDao();
                ((RaceActiveDaoImpl) raceDao).deleteById(index);

                ClockStateDao timeDao = database.clockStateDao();
                ((ClockStateDao2) timeDao).deleteByRaceActiveId(index);

                SplitDao splitDao = database.splitDao();
                ((StartActionDao) splitDao).deleteByRaceActiveId(index);

                RaceActionDao actionDao = database.raceActionDao();
                ((StopActionDao) actionDao).deleteByRaceActiveId(index);

                AthleteDao opponentDao = database.athleteDao();
                ((OpponentDao) opponentDao).deleteByRaceActiveId(index);

                // The split and time action DAOs use deleteByRace or deleteByRaceActive names, but
                // they receive the same id as the other calls.
                SplitActiveDao splitActiveDao = database.splitActiveDao();
                ((SplitActiveDaoImpl) splitActiveDao).deleteByRace(index);

                SplitDeleteDao splitDeleteDao = database.splitDeleteDao();
                ((SplitDeleteDaoImpl) splitDeleteDao).deleteByRace(index);

                TimeActionDao timeActionDao = database.timeActionDao();
                ((TimeActionDaoImpl) timeActionDao).deleteByRaceActive(index);

            }
        });
    }
}
