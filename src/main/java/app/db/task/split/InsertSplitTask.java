/*
 * Inserts one PendingSplit through the race action DAO's insertion adapter inside a transaction,
 * so a throwing insert is rolled back and leaves nothing written.
 */
package app.db.task.split;

import app.race.dao.RaceActionDao;
import app.race.dao.StopActionDao;
import app.race.model.splits.PendingSplit;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Insert [split] through the race action DAO in a single transaction.
 *
 * @param split Split record to insert
 */
public final class InsertSplitTask implements Runnable {

  public final AppRoomDatabase database;
  public final PendingSplit split;

  public InsertSplitTask(AppRoomDatabase database, PendingSplit split) {
    this.database = database;
    this.split = split;
  }

  @Override
  public void run() {
    RaceActionDao raceActionDao = database.raceActionDao();
    // The cast relies on raceActionDao() returning a StopActionDao; any other implementation
    // throws ClassCastException here.
    StopActionDao dao = (StopActionDao) raceActionDao;
    dao.database.assertNotSuspendingTransaction();
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(split);
      dao.database.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; without the successful mark set, the insert is rolled
      // back.
      dao.database.endTransaction();
    }
  }
}
