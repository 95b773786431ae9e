package app.db.task.delete;

import app.cache.checkpoint.SnapshotCheckpoint;
import app.race.active.ActiveRace;
import app.race.dao2.SplitDeleteDao;
import app.race.dao2.SplitDeleteDaoImpl;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Runs the split-delete DAO's two-parameter deleteStatement for one race number and checkpoint
 * page id, then hands the shared statement back.
 */
public final class DeleteItemByIdTransaction implements Runnable {

    public final AppRoomDatabase database;

    public final ActiveRace activeRace;
    public final SnapshotCheckpoint snapshotCheckpoint;

    public DeleteItemByIdTransaction(AppRoomDatabase database, ActiveRace activeRace, SnapshotCheckpoint snapshotCheckpoint) {
        this.database = database;
        this.activeRace = activeRace;
        this.snapshotCheckpoint = snapshotCheckpoint;
    }

    @Override
    public void run() {
        SplitDeleteDao splitDeleteDao = database.splitDeleteDao();
        // Both values are read when the task runs, not when it is built, so later changes to the
        // sources are picked up.
        int raceNumber = activeRace.number;
        int pageId = snapshotCheckpoint.pageId;
        SplitDeleteDaoImpl daoImpl = (SplitDeleteDaoImpl) splitDeleteDao;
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
