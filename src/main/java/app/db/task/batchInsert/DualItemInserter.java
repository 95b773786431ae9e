/*
 * Inserts a score, a race result and a second score when run, using the database and entities
 * given to the constructor.
 */
package app.db.task.batchInsert;

import app.race.model.result.RaceResult;
import app.race.model.score.Score;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class DualItemInserter implements Runnable {
    public final AppRoomDatabase database;

    public final Score score;

    public final RaceResult raceResult;

    public final Score secondScore;

    public DualItemInserter(AppRoomDatabase database, Score score, RaceResult raceResult, Score secondScore) {
        this.database = database;
        this.score = score;
        this.raceResult = raceResult;
        this.secondScore = secondScore;
    }

    @Override
    public void run() {
        // The order is fixed as score, race result, second score, and no shared transaction wraps
        // the three calls here, so an exception from one stops the calls after it.
        database.timeActionDao().insert(score);
        database.lapActiveDao().insert(raceResult);
        database.timeActionDao().insert(secondScore);
    }
}
