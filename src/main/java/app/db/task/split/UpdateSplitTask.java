package app.db.task.split;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.dao.RaceActionDao;
import app.race.dao.StopActionDao;
import app.race.active.ActiveRace;
import app.timer.snapshot.LapSnapshot;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Run the race action DAO's shared statement with the number of [lapRecord] and the seconds of
 * [splitRecord] in a single transaction.
 *
 * @param lapRecord Supplies the first bound value
 * @param splitRecord Supplies the second bound value
 */
public final class UpdateSplitTask implements Runnable {

  public final AppRoomDatabase database;
  public final ActiveRace lapRecord;
  public final LapSnapshot splitRecord;

  public UpdateSplitTask(
      AppRoomDatabase database, ActiveRace lapRecord, LapSnapshot splitRecord) {
    this.database = database;
    this.lapRecord = lapRecord;
    this.splitRecord = splitRecord;
  }

  @Override
  public void run() {
    RaceActionDao raceActionDao = database.raceActionDao();
    // Both values are copied out before the transaction calls, so later changes to either record
    // do not reach this statement.
    int number = lapRecord.number;
    int seconds = splitRecord.seconds;
    StopActionDao dao = (StopActionDao) raceActionDao;
    dao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = dao.deleteByRaceAndAction.acquire();
    // Slots are 1-based and positional: lap number to slot 1, seconds to slot 2. Both are ints, so
    // swapping them still compiles.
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
