/*
 * Sets a new name on one id using the race store DAO's cached update statement, inside a
 * transaction opened and closed by this method.
 */
package app.db.tasks.refresh;

import app.db.race.RaceStoreDao;
import app.db.race.RaceStoreDaoImpl;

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
        RaceStoreDao dao = database.raceStoreDao();
        int index = this.index;
        String name = this.name;
        RaceStoreDaoImpl daoImpl = (RaceStoreDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = daoImpl.updateNameStatement.acquire();
        // bindString rejects null, so a null name is bound as SQL NULL instead. Placeholder 1 is
        // the name and placeholder 2 is the id.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        statement.bindLong(2, index);
        // The transaction commits only if executeUpdateDelete returns normally. The finally block
        // ends the transaction and then releases the statement, so the cached statement is freed
        // on both paths.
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
