package app.db.task.lap;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.dao.SplitDao;
import app.race.dao.StartActionDao;
import app.race.active.ActiveRace;
import app.timer.snapshot.Snapshot;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Run the split DAO's shared statement with the number of [lapRecord] and the seconds of
 * [splitRecord] in a single transaction.
 *
 * @param lapRecord Supplies the first bound value
 * @param splitRecord Supplies the second bound value
 */
public final class UpdateLapTask implements Runnable {

  public final AppRoomDatabase database;
  public final ActiveRace lapRecord;
  public final Snapshot splitRecord;

  public UpdateLapTask(AppRoomDatabase database, ActiveRace lapRecord, Snapshot splitRecord) {
    this.database = database;
    this.lapRecord = lapRecord;
    this.splitRecord = splitRecord;
  }

  @Override
  public void run() {
    SplitDao splitDao = database.splitDao();
    // Both values are copied out before the transaction calls, so later changes to either record
    // do not reach this statement.
    int number = lapRecord.number;
    int seconds = splitRecord.seconds;
    StartActionDao dao = (StartActionDao) splitDao;
    dao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = dao.deleteByRaceAndAction.acquire();
    // Slots are 1-based and positional: lap number to slot 1, seconds to slot 2. For example, lap
    // 4 and 90 seconds bind 4 then 90.
    statement.bindLong(1, number);
    statement.bindLong(2, seconds);
    dao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Skipped if execution throws; the finally block still runs.
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      SharedSQLiteStatement shared = dao.deleteByRaceAndAction;
      // hand the shared statement back for reuse
      {
        shared.release(statement);
      }
    }
  }
}
