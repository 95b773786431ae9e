/*
 * Runs the shared update/delete statement of lapActiveDao() inside one database transaction. Its
 * two parameters are the given item id and the count read from the timed result when run()
 * executes. The statement is acquired before the transaction begins and released after it ends, on
 * success or failure.
 */
package app.db.task.batchInsert;

import app.data.lap.LapActiveDao;
import app.data.lap.LapActiveDaoImpl;
import app.race.timed.TimedResult;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class IdItemInsertTransaction implements Runnable {
    public final AppRoomDatabase database;
    public final int itemId;
    public final TimedResult itemIdSource;

    public IdItemInsertTransaction(AppRoomDatabase database, int itemId, TimedResult itemIdSource) {
        this.database = database;
        this.itemId = itemId;
        this.itemIdSource = itemIdSource;
    }

    @Override
    public void run() {
        LapActiveDao lapActiveDao = database.lapActiveDao();
        int id = itemId;
        int count = itemIdSource.count;
        // The cast exposes the implementation's database and statement fields; any other
        // LapActiveDao implementation makes it throw ClassCastException.
        LapActiveDaoImpl daoImpl = (LapActiveDaoImpl) lapActiveDao;
        daoImpl.__db.assertNotSuspendingTransaction();
        // Bind both values to the shared statement and run it inside a transaction.
        SupportSQLiteStatement statement = daoImpl.__preparedStmtOfDeleteByRaceActiveAndMove.acquire();
        // Parameters are 1-based: with itemId 7 and count 3, placeholder 1 gets 7 and placeholder
        // 2 gets 3, each widened from int to long.
        statement.bindLong(1, id);
        statement.bindLong(2, count);
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // endTransaction commits only if this mark was reached; if executeUpdateDelete throws,
            // the transaction is rolled back instead.
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
            // Release the shared statement so it can be acquired again.
            SharedSQLiteStatement sharedStatement = daoImpl.__preparedStmtOfDeleteByRaceActiveAndMove;
            {
                sharedStatement.release(statement);
            }
        }
    }
}
