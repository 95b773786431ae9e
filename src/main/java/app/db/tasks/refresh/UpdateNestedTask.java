/*
 * Runs two statements for one id inside a single outer transaction. First comes the race store
 * DAO's delete statement, then the lap store DAO's delete-by-race-store statement, and both are
 * bound to the same id. Each inner begin/end pair nests inside the transaction opened by
 * runInTransaction, so both changes commit or roll back together.
 */
package app.db.tasks.refresh;

import app.db.race.RaceStoreDao;
import app.db.race.RaceStoreDaoImpl;
import app.data.lap.LapStoreDao;
import app.data.lap.LapStoreDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class UpdateNestedTask implements Runnable{

    public final AppRoomDatabase database;

    public final int index;

    public UpdateNestedTask(AppRoomDatabase database, int index) {
        this.database = database;
        this.index = index;
    }

    @Override
    public void run() {

        // Because the inner transactions are nested, an exception from either statement leaves the
        // outer transaction unsuccessful, and the first statement's work is rolled back too.
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {

                RaceStoreDao raceDao = database.raceStoreDao();
                RaceStoreDaoImpl raceDaoImpl = (RaceStoreDaoImpl) raceDao;
                raceDaoImpl.database.assertNotSuspendingTransaction();
                // The statement is acquired before the inner transaction and released after
                // endTransaction, so the cached statement is freed on every path.
                SupportSQLiteStatement raceStatement = raceDaoImpl.deleteStatement.acquire();
                raceStatement.bindLong(1, index);
                raceDaoImpl.database.beginTransaction();
                try {
                    raceStatement.executeUpdateDelete();
                    raceDaoImpl.database.setTransactionSuccessful();
                } finally {
                    raceDaoImpl.database.endTransaction();
                    // Only the cached shared statement is marked free again.
                    SharedSQLiteStatement raceShared = raceDaoImpl.deleteStatement;
                    {
                        raceShared.release(raceStatement);
                    }
                }

                // This step uses the lap store DAO's own database handle and statement, but the
                // same id and the same outer transaction as the step above.
                LapStoreDao teamDao = database.lapStoreDao();
                LapStoreDaoImpl teamDaoImpl = (LapStoreDaoImpl) teamDao;
                teamDaoImpl.__db.assertNotSuspendingTransaction();
                SupportSQLiteStatement teamStatement = teamDaoImpl.__preparedStmtOfDeleteByRaceStore.acquire();
                teamStatement.bindLong(1, index);
                teamDaoImpl.__db.beginTransaction();
                try {
                    teamStatement.executeUpdateDelete();
                    teamDaoImpl.__db.setTransactionSuccessful();
                } finally {
                    teamDaoImpl.__db.endTransaction();
                    SharedSQLiteStatement teamShared = teamDaoImpl.__preparedStmtOfDeleteByRaceStore;
                    {
                        teamShared.release(teamStatement);
                    }
                }
            }
        });
    }
}
