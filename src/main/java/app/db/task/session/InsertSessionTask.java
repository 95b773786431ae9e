/*
 * Runs three shared statements in a fixed sequence (athlete DAO, lap active DAO, time action DAO),
 * each bound with the lapRecord number first and the sessionRecord number second. Each step
 * acquires its DAO's cached statement, binds both values, executes inside its own begin/commit/end
 * block, then releases the statement in a finally. The three blocks share no transaction, so if a
 * later step throws, the earlier steps stay committed and the remaining steps do not run.
 */
package app.db.task.session;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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
  /**
   * Only its number field is read, and it is bound at index 1 in all three statements.
   */
  public final ActiveRace lapRecord;
  /**
   * Only its number field is read, and it is bound at index 2 in all three statements.
   */
  public final Opponent sessionRecord;

  public InsertSessionTask(
      AppRoomDatabase database, ActiveRace lapRecord, Opponent sessionRecord) {
    this.database = database;
    this.lapRecord = lapRecord;
    this.sessionRecord = sessionRecord;
  }

  @Override
  public void run() {
      AthleteDao athleteDao = database.athleteDao();
      int athleteLap = lapRecord.number;
      int athleteSession = sessionRecord.number;
      // The cast relies on athleteDao() returning an OpponentDao; otherwise ClassCastException is
      // thrown before anything is executed.
      OpponentDao opponentDao = (OpponentDao) athleteDao;
      opponentDao.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement athleteStatement = opponentDao.deleteByRaceAndOpponent.acquire();
      // With lap number 3 and session number 7, every statement here receives 3 at index 1 and 7
      // at index 2.
      athleteStatement.bindLong(1, athleteLap);
      athleteStatement.bindLong(2, athleteSession);
      // The transaction begins only after binding, so the try block holds just the execution and
      // the commit mark.
      opponentDao.database.beginTransaction();
      try {
          athleteStatement.executeUpdateDelete();
          opponentDao.database.setTransactionSuccessful();
      } finally {
          // If execution threw, setTransactionSuccessful was skipped and this rolls back; the
          // release after it still runs, so the shared statement is handed back either way.
          opponentDao.database.endTransaction();
          SharedSQLiteStatement athleteShared = opponentDao.deleteByRaceAndOpponent;
          // hand the shared statement back for reuse
          {
              athleteShared.release(athleteStatement);
          }
      }

      // Reached only when the athlete block finished without throwing; an exception there
      // propagates out of run and skips this step and the next.
      LapActiveDao lapActiveDao = database.lapActiveDao();
      int lapActiveLap = lapRecord.number;
      int lapActiveSession = sessionRecord.number;
      LapActiveDaoImpl lapActiveDaoImpl = (LapActiveDaoImpl) lapActiveDao;
      lapActiveDaoImpl.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement lapActiveStatement = lapActiveDaoImpl.__preparedStmtOfDeleteByRaceActiveAndOpponent.acquire();
      lapActiveStatement.bindLong(1, lapActiveLap);
      lapActiveStatement.bindLong(2, lapActiveSession);
      lapActiveDaoImpl.__db.beginTransaction();
      try {
          lapActiveStatement.executeUpdateDelete();
          lapActiveDaoImpl.__db.setTransactionSuccessful();
      } finally {
          lapActiveDaoImpl.__db.endTransaction();
          SharedSQLiteStatement lapActiveShared = lapActiveDaoImpl.__preparedStmtOfDeleteByRaceActiveAndOpponent;
          {
              lapActiveShared.release(lapActiveStatement);
          }
      }

      // Third and last step, with the same acquire, bind, execute and release pattern as the two
      // above.
      TimeActionDao timeActionDao = database.timeActionDao();
      int timeActionLap = lapRecord.number;
      int timeActionSession = sessionRecord.number;
      TimeActionDaoImpl timeActionDaoImpl = (TimeActionDaoImpl) timeActionDao;
      timeActionDaoImpl.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement timeActionStatement = timeActionDaoImpl.__preparedStmtOfDeleteByRaceActiveAndOpponent.acquire();
      timeActionStatement.bindLong(1, timeActionLap);
      timeActionStatement.bindLong(2, timeActionSession);
      timeActionDaoImpl.__db.beginTransaction();
      try {
          timeActionStatement.executeUpdateDelete();
          timeActionDaoImpl.__db.setTransactionSuccessful();
      } finally {
          timeActionDaoImpl.__db.endTransaction();
          SharedSQLiteStatement timeActionShared = timeActionDaoImpl.__preparedStmtOfDeleteByRaceActiveAndOpponent;
          {
              timeActionShared.release(timeActionStatement);
          }
      }
  }
}
