/*
 * Inserts one DeletedSplit through the split DAO's insertion adapter inside a transaction that
 * commits only if the insert returns without throwing.
 */
package app.db.task.lap;

import app.race.dao.SplitDao;
import app.race.dao.StartActionDao;
import app.race.model.splits.DeletedSplit;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Insert [lap] through the split DAO in a single transaction.
 *
 * @param lap The entity to insert
 */
public final class InsertLapTask implements Runnable {

  public final AppRoomDatabase database;
  public final DeletedSplit lap;

  public InsertLapTask(AppRoomDatabase database, DeletedSplit lap) {
    this.database = database;
    this.lap = lap;
  }

  @Override
  public void run() {
    SplitDao splitDao = database.splitDao();
    // The cast relies on splitDao() returning a StartActionDao, since its database and
    // insertionAdapter fields are read directly; any other implementation throws
    // ClassCastException here.
    StartActionDao dao = (StartActionDao) splitDao;
    dao.database.assertNotSuspendingTransaction();
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(lap);
      dao.database.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; if the insert threw, the successful mark was never set and
      // the insert is rolled back.
      dao.database.endTransaction();
    }
  }
}
