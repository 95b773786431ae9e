/*
 * Updates the name of one race active id through the DAO's cached shared statement, inside its own
 * transaction, and returns the statement to the cache afterwards.
 */
package app.db.tasks.sync;

import app.db.race.RaceActiveDao;
import app.db.race.RaceActiveDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class UpdateNameTask implements Runnable {

    public final AppRoomDatabase database;

    public final String name;
    public final int index;

    public UpdateNameTask(AppRoomDatabase database, int index, String name) {
        this.database = database;
        this.index = index;
        this.name = name;
    }


    @Override
    public void run() {
        RaceActiveDao dao = database.raceActiveDao();
        int index = this.index;
        String name = this.name;
        RaceActiveDaoImpl daoImpl = (RaceActiveDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.updateNameStatement.acquire();
        // A null name is bound as SQL NULL, since bindString does not accept null. The id goes
        // into the second placeholder.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, index);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and the update rolls
        // back. The finally block still ends the transaction before releasing the statement.
        daoImpl.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            // Only the cached shared statement is marked free again.
            SharedSQLiteStatement shared = daoImpl.updateNameStatement;
            {
                shared.release(statement);
            }
        }
    }
}
