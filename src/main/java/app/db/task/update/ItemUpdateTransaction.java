package app.db.task.update;

import app.cache.snapshot.SnapshotRecord;
import app.race.active.ActiveRace;
import app.race.dao2.SplitActiveDao;
import app.race.dao2.SplitActiveDaoImpl;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Runs the split-active DAO's two-parameter deleteStatement for one race number and snapshot page
 * id, then hands the shared statement back.
 */
public final class ItemUpdateTransaction implements Runnable {

    public final AppRoomDatabase database;

    public final ActiveRace activeRace;
    public final SnapshotRecord snapshotRecord;

    public ItemUpdateTransaction(AppRoomDatabase database, ActiveRace activeRace, SnapshotRecord snapshotRecord) {
        this.database = database;
        this.activeRace = activeRace;
        this.snapshotRecord = snapshotRecord;
    }

    @Override
    public void run() {
        SplitActiveDao splitActiveDao = database.splitActiveDao();
        // Both values are read when the task runs, not when it is built, so later changes to the
        // sources are picked up.
        int raceNumber = activeRace.number;
        int pageId = snapshotRecord.pageId;
        SplitActiveDaoImpl daoImpl = (SplitActiveDaoImpl) splitActiveDao;
        daoImpl.database.b();
        // Bind both values to the shared statement and run it inside a transaction.
        d statement = daoImpl.deleteStatement.a();
        // Binding positions start at 1: index 1 takes the race number, index 2 the page id.
        statement.a(1, raceNumber);
        statement.a(2, pageId);
        daoImpl.database.c();
        f frameworkStatement = (f) statement;
        try {
            frameworkStatement.a();
            daoImpl.database.k();
        } finally {
            // Runs even if execution throws, so the closing call and the release below always
            // happen.
            daoImpl.database.e();
            // Release the shared statement so it can be acquired again.
            m sharedStatement = daoImpl.deleteStatement;
            // Compared by reference; any other statement instance leaves the holder's flag
            // untouched.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }
}
