package app.db.tasks.refresh;

import app.db.race.RaceStoreDao;
import app.db.race.RaceStoreDaoImpl;
import app.data.lap.LapStoreDao;
import app.data.lap.LapStoreDaoImpl;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Deletes the race-store row with this index, then the lap-store rows whose race-store id matches.
 * Both deletes run inside the Runnable given to database.a.
 */
public final class UpdateNestedTask implements Runnable{

    public final AppRoomDatabase database;

    public final int index;

    public UpdateNestedTask(AppRoomDatabase database, int index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public void run() {

        database.a(new Runnable() {
            @Override
            public void run() {

                RaceStoreDao raceDao = database.raceStoreDao();
                RaceStoreDaoImpl raceDaoImpl = (RaceStoreDaoImpl) raceDao;
                raceDaoImpl.database.b();
                // Position 1 takes the index, and no other position is bound.
                d raceStatement = raceDaoImpl.deleteByIdStatement.a();
                raceStatement.a(1, index);
                raceDaoImpl.database.c();
                f raceUpdate = (f) raceStatement;
                // If the race delete throws, the lap delete is never reached, but this finally
                // still releases the race statement.
                try {
                    raceUpdate.a();
                    raceDaoImpl.database.k();
                } finally {
                    raceDaoImpl.database.e();
                    // Only the cached shared statement is marked free again.
                    m raceShared = raceDaoImpl.deleteByIdStatement;
                    if (raceStatement == raceShared.c) {
                        raceShared.a.set(false);
                    }
                }

                LapStoreDao teamDao = database.lapStoreDao();
                LapStoreDaoImpl teamDaoImpl = (LapStoreDaoImpl) teamDao;
                teamDaoImpl.database.b();
                d teamStatement = teamDaoImpl.deleteByRaceStoreIdStatement.a();
                teamStatement.a(1, index);
                teamDaoImpl.database.c();
                f teamUpdate = (f) teamStatement;
                try {
                    teamUpdate.a();
                    teamDaoImpl.database.k();
                } finally {
                    teamDaoImpl.database.e();
                    // Same release rule as the race statement: only the cached shared statement is
                    // marked free again.
                    m teamShared = teamDaoImpl.deleteByRaceStoreIdStatement;
                    if (teamStatement == teamShared.c) {
                        teamShared.a.set(false);
                    }
                }
            }
        });
    }
}
