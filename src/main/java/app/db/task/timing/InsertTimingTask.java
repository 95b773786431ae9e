package app.db.task.timing;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.dao.ClockStateDao;
import app.race.dao.ClockStateDao2;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Run the clock state DAO's shared statement with [startTime], [endTime] and [athleteId] in a
 * single transaction.
 *
 * @param athleteId Bound as the third value
 * @param startTime Bound as the first value
 * @param endTime Bound as the second value
 */
public final class InsertTimingTask implements Runnable {

  public final AppRoomDatabase database;
  public final int athleteId;
  public final long startTime;
  public final long endTime;

  public InsertTimingTask(
      AppRoomDatabase database,
      int athleteId,
      long startTime,
      long endTime) {
    this.database = database;
    this.athleteId = athleteId;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public void run() {
    ClockStateDao clockStateDao = database.clockStateDao();
    ClockStateDao2 dao = (ClockStateDao2) clockStateDao;
    dao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = dao.updateTimes.acquire();
    // Bind order differs from field order: startTime is slot 1, endTime slot 2, athleteId slot 3.
    // For example, athleteId 7, startTime 1000 and endTime 5000 bind 1000, 5000, 7.
    statement.bindLong(1, startTime);
    statement.bindLong(2, endTime);
    statement.bindLong(3, athleteId);
    dao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Skipped if execution throws; the finally block still runs.
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      SharedSQLiteStatement shared = dao.updateTimes;
      // hand the shared statement back for reuse
      {
        shared.release(statement);
      }
    }
  }
}
