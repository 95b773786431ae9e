/*
 * Runs the shared update/delete statement of timeActionDao() inside one transaction, binding the
 * active race's number and the cache event's timestamp. Both values are read at run time, not at
 * construction. The statement is acquired before the transaction begins and released once it ends,
 * whether or not execution succeeded.
 */
package app.db.task.insert;

import app.cache.event.CacheEvent;
import app.data.timeaction.TimeActionDao;
import app.data.timeaction.TimeActionDaoImpl;
import app.race.active.ActiveRace;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class ItemInsertTransaction implements Runnable {
    public final AppRoomDatabase database;
    public final ActiveRace itemIdSource;
    public final CacheEvent itemSummarySource;

    public ItemInsertTransaction(AppRoomDatabase database, ActiveRace itemIdSource, CacheEvent itemSummarySource) {
        this.database = database;
        this.itemIdSource = itemIdSource;
        this.itemSummarySource = itemSummarySource;
    }

    @Override
    public void run() {
        TimeActionDao timeActionDao = database.timeActionDao();
        int raceNumber = itemIdSource.number;
        int timestamp = itemSummarySource.timestamp;
        // The cast exposes the implementation's database and prepared statement; any other
        // TimeActionDao implementation throws ClassCastException.
        TimeActionDaoImpl daoImpl = (TimeActionDaoImpl) timeActionDao;
        daoImpl.__db.assertNotSuspendingTransaction();
        // Bind both values to the shared statement and run it inside a transaction.
        SupportSQLiteStatement statement = daoImpl.__preparedStmtOfDeleteByRaceActiveAndRecord.acquire();
        // For race number 2 and timestamp 5000, placeholder 1 binds 2 and placeholder 2 binds
        // 5000; the timestamp is an int widened to long.
        statement.bindLong(1, raceNumber);
        statement.bindLong(2, timestamp);
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // endTransaction commits only when this line was reached; an exception from
            // executeUpdateDelete skips it and the work is rolled back.
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            // Release the shared statement so it can be acquired again.
            SharedSQLiteStatement sharedStatement = daoImpl.__preparedStmtOfDeleteByRaceActiveAndRecord;
            {
                sharedStatement.release(statement);
            }
        }
    }
}
