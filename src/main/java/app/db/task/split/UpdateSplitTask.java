package app.db.task.split;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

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
    dao.roomDatabase.b();
    d statement = dao.nextActiveSplitTypeStatement.a();
    // Slots are 1-based and positional: lap number to slot 1, seconds to slot 2. Both are ints, so
    // swapping them still compiles.
    statement.a(1, number);
    statement.a(2, seconds);
    dao.roomDatabase.c();
    f executable = (f) statement;
    try {
      executable.a();
      // Skipped if execution throws; the finally block still runs.
      dao.roomDatabase.k();
    } finally {
      dao.roomDatabase.e();
      m shared = dao.nextActiveSplitTypeStatement;
      // hand the shared statement back for reuse
      if (statement == shared.c) {
        shared.a.set(false);
      }
    }
  }
}
