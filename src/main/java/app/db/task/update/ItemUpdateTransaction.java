/*
 * Runs the shared update/delete statement of splitActiveDao() inside one transaction, using the
 * active race's number and the cache record's page id as its parameters. The values are read when
 * run() executes. The statement is acquired before the transaction begins and released after it
 * ends, including when execution throws.
 */
package app.db.task.update;

import app.cache.record.CacheRecord;
import app.race.active.ActiveRace;
import app.race.dao2.SplitActiveDao;
import app.race.dao2.SplitActiveDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class ItemUpdateTransaction implements Runnable {

    public final AppRoomDatabase database;

    public final ActiveRace activeRace;
    public final CacheRecord snapshotRecord;

    public ItemUpdateTransaction(AppRoomDatabase database, ActiveRace activeRace, CacheRecord snapshotRecord) {
        this.database = database;
        this.activeRace = activeRace;
        this.snapshotRecord = snapshotRecord;
    }

    @Override
    public void run() {
        SplitActiveDao splitActiveDao = database.splitActiveDao();
        int raceNumber = activeRace.number;
        int pageId = snapshotRecord.pageId;
        // The cast exposes the implementation's database and statement; another SplitActiveDao
        // implementation would throw ClassCastException.
        SplitActiveDaoImpl daoImpl = (SplitActiveDaoImpl) splitActiveDao;
        daoImpl.database.assertNotSuspendingTransaction();
        // Bind both values to the shared statement and run it inside a transaction.
        SupportSQLiteStatement statement = daoImpl.deleteByRaceAndMoveStatement.acquire();
        // For race number 3 and page id 9, placeholder 1 binds 3 and placeholder 2 binds 9.
        statement.bindLong(1, raceNumber);
        statement.bindLong(2, pageId);
        daoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If this line is skipped by an exception, endTransaction rolls back instead of
            // committing.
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
