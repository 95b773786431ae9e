package app.db.task.athlete;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.dao.opponent.AthleteDao;
import app.race.dao.opponent.OpponentDao;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Set the athlete's name for the given athlete id and position in a single transaction.
 *
 * @param athleteId Your athlete id number
 * @param position Current position
 * @param name Athletes new name, may be null
 */
public final class UpdateAthleteTask implements Runnable {

  public final AppRoomDatabase database;
  public final int athleteId;
  public final int position;
  public final String name;

  public UpdateAthleteTask(
          AppRoomDatabase database,
          int athleteId,
          int position,
          String name
  ) {
    this.database = database;
    this.athleteId = athleteId;
    this.position = position;
    this.name = name;
  }

  @Override
  public void run() {
    AthleteDao athleteDao = database.athleteDao();
    OpponentDao opponentDao = (OpponentDao) athleteDao;
    opponentDao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = opponentDao.updateQuickName.acquire();
    // A null name takes the one-argument call for slot 1 instead of passing null to the String
    // overload.
    if (name == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, name);
    }
    // athleteId goes to slot 2 and position to slot 3. Both are ints, so swapping them still
    // compiles.
    statement.bindLong(2, athleteId);
    statement.bindLong(3, position);
    opponentDao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      // Skipped if execution throws; the finally block still runs.
      opponentDao.database.setTransactionSuccessful();
    } finally {
      opponentDao.database.endTransaction();
      SharedSQLiteStatement shared = opponentDao.updateQuickName;
      // hand the shared statement back for reuse
      {
        shared.release(statement);
      }
    }
  }
}
