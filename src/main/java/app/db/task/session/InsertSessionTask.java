package app.db.task.session;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

import app.data.lap.LapActiveDao;
import app.data.lap.LapActiveDaoImpl;
import app.race.dao.opponent.AthleteDao;
import app.race.dao.opponent.OpponentDao;
import app.data.timeaction.TimeActionDao;
import app.data.timeaction.TimeActionDaoImpl;
import app.race.active.ActiveRace;
import app.race.opponent.Opponent;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Run a shared statement of the athlete, lap active and time action DAOs with the numbers of
 * [lapRecord] and [sessionRecord], each in its own transaction.
 *
 * @param lapRecord Supplies the first bound value
 * @param sessionRecord Supplies the second bound value
 */
public final class InsertSessionTask implements Runnable {

  public final AppRoomDatabase database;
  public final ActiveRace lapRecord;
  public final Opponent sessionRecord;

  public InsertSessionTask(
      AppRoomDatabase database, ActiveRace lapRecord, Opponent sessionRecord) {
    this.database = database;
    this.lapRecord = lapRecord;
    this.sessionRecord = sessionRecord;
  }

  @Override
  public void run() {
      // Three separate blocks, each with its own transaction calls. If one block throws, its
      // finally runs and the blocks after it are skipped.
      AthleteDao athleteDao = database.athleteDao();
      // Every block binds the same pair: lap number to slot 1 and opponent number to slot 2. For
      // example, lap 3 and opponent 12 bind 3 then 12 in all three statements.
      int athleteLap = lapRecord.number;
      int athleteSession = sessionRecord.number;
      // The cast throws ClassCastException if athleteDao() returns any other AthleteDao
      // implementation.
      OpponentDao opponentDao = (OpponentDao) athleteDao;
      opponentDao.roomDatabase.b();
      d athleteStatement = opponentDao.clearSessionActiveStatement.a();
      athleteStatement.a(1, athleteLap);
      athleteStatement.a(2, athleteSession);
      opponentDao.roomDatabase.c();
      f athleteExecutable = (f) athleteStatement;
      try {
          athleteExecutable.a();
          // Skipped if execution throws; the finally block still runs.
          opponentDao.roomDatabase.k();
      } finally {
          opponentDao.roomDatabase.e();
          m athleteShared = opponentDao.clearSessionActiveStatement;
          // hand the shared statement back for reuse
          if (athleteStatement == athleteShared.c) {
              athleteShared.a.set(false);
          }
      }

      // Reached only if the athlete block finished without throwing.
      LapActiveDao lapActiveDao = database.lapActiveDao();
      int lapActiveLap = lapRecord.number;
      int lapActiveSession = sessionRecord.number;
      // This cast and the one in the next block throw ClassCastException for any other DAO
      // implementation.
      LapActiveDaoImpl lapActiveDaoImpl = (LapActiveDaoImpl) lapActiveDao;
      lapActiveDaoImpl.roomDatabase.b();
      d lapActiveStatement = lapActiveDaoImpl.clearSessionActiveStatement.a();
      lapActiveStatement.a(1, lapActiveLap);
      lapActiveStatement.a(2, lapActiveSession);
      lapActiveDaoImpl.roomDatabase.c();
      f lapActiveExecutable = (f) lapActiveStatement;
      try {
          lapActiveExecutable.a();
          lapActiveDaoImpl.roomDatabase.k();
      } finally {
          lapActiveDaoImpl.roomDatabase.e();
          m lapActiveShared = lapActiveDaoImpl.clearSessionActiveStatement;
          // Same release check as in the athlete block.
          if (lapActiveStatement == lapActiveShared.c) {
              lapActiveShared.a.set(false);
          }
      }

      // Reached only if both earlier blocks finished without throwing.
      TimeActionDao timeActionDao = database.timeActionDao();
      int timeActionLap = lapRecord.number;
      int timeActionSession = sessionRecord.number;
      TimeActionDaoImpl timeActionDaoImpl = (TimeActionDaoImpl) timeActionDao;
      timeActionDaoImpl.roomDatabase.b();
      d timeActionStatement = timeActionDaoImpl.clearSessionActiveStatement.a();
      timeActionStatement.a(1, timeActionLap);
      timeActionStatement.a(2, timeActionSession);
      timeActionDaoImpl.roomDatabase.c();
      f timeActionExecutable = (f) timeActionStatement;
      try {
          timeActionExecutable.a();
          timeActionDaoImpl.roomDatabase.k();
      } finally {
          timeActionDaoImpl.roomDatabase.e();
          m timeActionShared = timeActionDaoImpl.clearSessionActiveStatement;
          // Same release check as in the athlete block.
          if (timeActionStatement == timeActionShared.c) {
              timeActionShared.a.set(false);
          }
      }
  }
}
