package app.db.task.lap;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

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
    dao.roomDatabase.b();
    d statement = dao.nextActiveLapTypeStatement.a();
    // Slots are 1-based and positional: lap number to slot 1, seconds to slot 2. For example, lap
    // 4 and 90 seconds bind 4 then 90.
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
      m shared = dao.nextActiveLapTypeStatement;
      // hand the shared statement back for reuse
      if (statement == shared.c) {
        shared.a.set(false);
      }
    }
  }
}
