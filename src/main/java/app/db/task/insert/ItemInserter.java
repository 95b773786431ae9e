/*
 * Inserts one score through timeActionDao() when run, using the database and score passed to the
 * constructor.
 */
package app.db.task.insert;

import app.race.model.score.Score;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class ItemInserter implements Runnable {
    public final AppRoomDatabase database;

    public final Score score;

    public ItemInserter(AppRoomDatabase database, Score score) {
        this.database = database;
        this.score = score;
    }

    @Override
    public void run() {
        database.timeActionDao().insert(score);
    }
}
