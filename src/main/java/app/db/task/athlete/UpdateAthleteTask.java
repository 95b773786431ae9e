package app.db.task.athlete;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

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
    opponentDao.roomDatabase.b();
    d statement = opponentDao.updateQuickNameStatement.a();
    // A null name takes the one-argument call for slot 1 instead of passing null to the String
    // overload.
    if (name == null) {
      statement.a(1);
    } else {
      statement.a(1, name);
    }
    // athleteId goes to slot 2 and position to slot 3. Both are ints, so swapping them still
    // compiles.
    statement.a(2, athleteId);
    statement.a(3, position);
    opponentDao.roomDatabase.c();
    f executable = (f) statement;
    try {
      executable.a();
      // Skipped if execution throws; the finally block still runs.
      opponentDao.roomDatabase.k();
    } finally {
      opponentDao.roomDatabase.e();
      m shared = opponentDao.updateQuickNameStatement;
      // hand the shared statement back for reuse
      if (statement == shared.c) {
        shared.a.set(false);
      }
    }
  }
}
