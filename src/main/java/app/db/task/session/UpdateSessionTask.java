/*
 * Binds sessionRecord.time as the only parameter of two shared statements, first the player DAO's
 * and then the lap store DAO's. Each is executed, committed and released in its own transaction.
 * The player step commits before the lap store step starts, so a failure in the second step leaves
 * the first one's changes in place.
 */
package app.db.task.session;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.lap.LapStoreDao;
import app.data.lap.LapStoreDaoImpl;
import app.db.player.PlayerDao;
import app.db.player.PlayerDaoImpl;
import app.race.entry.RaceEntry;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Run a shared statement of the player and lap store DAOs with the time of [sessionRecord], each
 * in its own transaction.
 *
 * @param sessionRecord Supplies the bound value
 */
public final class UpdateSessionTask implements Runnable {

  public final AppRoomDatabase database;
  public final RaceEntry sessionRecord;

  public UpdateSessionTask(AppRoomDatabase database, RaceEntry sessionRecord) {
    this.database = database;
    this.sessionRecord = sessionRecord;
  }

  @Override
    public void run() {
        PlayerDao playerDao = database.playerDao();
        // The same time value is read again for the lap store step; a time of 120 binds 120 at
        // index 1 in both statements.
        int playerTime = sessionRecord.time;
        // The cast relies on playerDao() returning a PlayerDaoImpl, whose database and
        // deleteStatement fields are read directly.
        PlayerDaoImpl playerDaoImpl = (PlayerDaoImpl) playerDao;
        playerDaoImpl.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins; the release in the finally below returns it
        // whether or not execution throws.
        SupportSQLiteStatement playerStatement = playerDaoImpl.deleteStatement.acquire();
        playerStatement.bindLong(1, playerTime);
        playerDaoImpl.database.beginTransaction();
        try {
            playerStatement.executeUpdateDelete();
            playerDaoImpl.database.setTransactionSuccessful();
        } finally {
            playerDaoImpl.database.endTransaction();
            SharedSQLiteStatement playerShared = playerDaoImpl.deleteStatement;
            // hand the shared statement back for reuse
            {
                playerShared.release(playerStatement);
            }
        }

        // Reached only if the player block completed without throwing.
        LapStoreDao lapStoreDao = database.lapStoreDao();
        int lapStoreTime = sessionRecord.time;
        LapStoreDaoImpl lapStoreDaoImpl = (LapStoreDaoImpl) lapStoreDao;
        lapStoreDaoImpl.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement lapStoreStatement = lapStoreDaoImpl.__preparedStmtOfDeleteByPlayer.acquire();
        lapStoreStatement.bindLong(1, lapStoreTime);
        lapStoreDaoImpl.__db.beginTransaction();
        try {
            lapStoreStatement.executeUpdateDelete();
            lapStoreDaoImpl.__db.setTransactionSuccessful();
        } finally {
            // Rolls back when execution threw, then the release still runs.
            lapStoreDaoImpl.__db.endTransaction();
            SharedSQLiteStatement lapStoreShared = lapStoreDaoImpl.__preparedStmtOfDeleteByPlayer;
            {
                lapStoreShared.release(lapStoreStatement);
            }
        }
    }
}
