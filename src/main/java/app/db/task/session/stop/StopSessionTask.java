package app.db.task.session.stop;

import app.db.race.RaceActiveDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.model.member.Member;
import app.race.model.splits.ActiveSplit;
import app.race.active.ActiveRace;
import app.stopwatch.timer.TimerState;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Insert a member built from [lapRecord] and an active split built from [sessionRecord], each in
 * its own transaction.
 *
 * @param lapRecord Source of the member values
 * @param sessionRecord Source of the active split values
 */
public final class StopSessionTask implements Runnable {

  public final AppRoomDatabase database;
  public final ActiveRace lapRecord;
  public final TimerState sessionRecord;

  public StopSessionTask(AppRoomDatabase database, ActiveRace lapRecord, TimerState sessionRecord) {
    this.database = database;
    this.lapRecord = lapRecord;
    this.sessionRecord = sessionRecord;
  }

  @Override
  public void run() {
      // The Member constructor takes number, title and selected positionally, in this order.
      Member member = new Member(lapRecord.number,
              lapRecord.title,
              lapRecord.selected);
      // The cast throws ClassCastException for any other DAO implementation. The same applies to
      // the clock state cast below.
      RaceActiveDaoImpl raceActiveDao = (RaceActiveDaoImpl) database.raceActiveDao();
      raceActiveDao.database.assertNotSuspendingTransaction();
      raceActiveDao.database.beginTransaction();
      try {
          raceActiveDao.__insertionAdapterOfMember.insert(member);
          raceActiveDao.database.setTransactionSuccessful();
      } finally {
          raceActiveDao.database.endTransaction();
      }

    // Built only after the member insert returned. If that insert throws, no active split is
    // inserted.
    ActiveSplit activeSplit = new ActiveSplit(
            sessionRecord.kind,
            sessionRecord.elapsedMillis,
            sessionRecord.remainingMillis
    );
    ClockStateDao2 clockStateDao = (ClockStateDao2) database.clockStateDao();
    clockStateDao.database.assertNotSuspendingTransaction();
    clockStateDao.database.beginTransaction();
    try {
        // Runs in its own transaction, separate from the member insert above.
        clockStateDao.insertionAdapter.insert(activeSplit);
        clockStateDao.database.setTransactionSuccessful();
    } finally {
        clockStateDao.database.endTransaction();
    }
  }
}
