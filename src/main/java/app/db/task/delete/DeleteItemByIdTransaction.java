/*
 * Runs the shared update/delete statement of splitDeleteDao() inside one transaction, using the
 * active race's number and the snapshot record's page id as its two parameters. Both values are
 * read when run() executes. The statement is acquired before the transaction begins and released
 * after it ends, even if execution throws.
 */
package app.db.task.delete;

import app.cache.snapshot.SnapshotRecord;
import app.race.active.ActiveRace;
import app.race.dao2.SplitDeleteDao;
import app.race.dao2.SplitDeleteDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class DeleteItemByIdTransaction implements Runnable {

    public final AppRoomDatabase database;

    public final ActiveRace activeRace;
    public final SnapshotRecord snapshotCheckpoint;

    public DeleteItemByIdTransaction(AppRoomDatabase database, ActiveRace activeRace, SnapshotRecord snapshotCheckpoint) {
        this.database = database;
        this.activeRace = activeRace;
        this.snapshotCheckpoint = snapshotCheckpoint;
    }

    @Override
    public void run() {
        SplitDeleteDao splitDeleteDao = database.splitDeleteDao();
        int raceNumber = activeRace.number;
        int pageId = snapshotCheckpoint.pageId;
        // The cast exposes the implementation's database and statement fields; another
        // SplitDeleteDao implementation would throw ClassCastException here.
        SplitDeleteDaoImpl daoImpl = (SplitDeleteDaoImpl) splitDeleteDao;
        daoImpl.database.assertNotSuspendingTransaction();
        // Bind both values to the shared statement and run it inside a transaction.
        SupportSQLiteStatement statement = daoImpl.deleteByRaceAndMoveStatement.acquire();
        // For race number 4 and page id 12, placeholder 1 binds 4 and placeholder 2 binds 12, both
        // as longs.
        statement.bindLong(1, raceNumber);
        statement.bindLong(2, pageId);
        daoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without reaching this mark, endTransaction rolls the change back rather than
            // committing it.
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            // Release the shared statement so it can be acquired again.
            SharedSQLiteStatement sharedStatement = daoImpl.deleteByRaceAndMoveStatement;
            {
                sharedStatement.release(statement);
            }
        }
    }
}
