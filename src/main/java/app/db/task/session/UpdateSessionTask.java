package app.db.task.session;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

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
        // Two separate blocks, each with its own transaction calls. If the player block throws,
        // its finally runs and the lap store block is skipped.
        PlayerDao playerDao = database.playerDao();
        // The session time is the only bound value and fills slot 1 of both statements. For
        // example, a time of 250 binds 250 in each.
        int playerTime = sessionRecord.time;
        PlayerDaoImpl playerDaoImpl = (PlayerDaoImpl) playerDao;
        playerDaoImpl.roomDatabase.b();
        d playerStatement = playerDaoImpl.deleteByIdStatement.a();
        playerStatement.a(1, playerTime);
        playerDaoImpl.roomDatabase.c();
        f playerExecutable = (f) playerStatement;
        try {
            playerExecutable.a();
            // Skipped if execution throws; the finally block still runs.
            playerDaoImpl.roomDatabase.k();
        } finally {
            playerDaoImpl.roomDatabase.e();
            m playerShared = playerDaoImpl.deleteByIdStatement;
            // hand the shared statement back for reuse
            if (playerStatement == playerShared.c) {
                playerShared.a.set(false);
            }
        }

        // Reached only if the player block finished without throwing.
        LapStoreDao lapStoreDao = database.lapStoreDao();
        int lapStoreTime = sessionRecord.time;
        LapStoreDaoImpl lapStoreDaoImpl = (LapStoreDaoImpl) lapStoreDao;
        lapStoreDaoImpl.roomDatabase.b();
        d lapStoreStatement = lapStoreDaoImpl.clearSessionActiveStatement.a();
        lapStoreStatement.a(1, lapStoreTime);
        lapStoreDaoImpl.roomDatabase.c();
        f lapStoreExecutable = (f) lapStoreStatement;
        try {
            lapStoreExecutable.a();
            lapStoreDaoImpl.roomDatabase.k();
        } finally {
            lapStoreDaoImpl.roomDatabase.e();
            m lapStoreShared = lapStoreDaoImpl.clearSessionActiveStatement;
            // Same release check as in the player block.
            if (lapStoreStatement == lapStoreShared.c) {
                lapStoreShared.a.set(false);
            }
        }
    }
}
