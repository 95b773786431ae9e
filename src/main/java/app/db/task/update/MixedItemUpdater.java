/*
 * Inserts a split record through splitActiveDao() and then a score through timeActionDao() when
 * run.
 */
package app.db.task.update;

import app.race.model.score.Score;
import app.race.model.split.SplitRecord;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class MixedItemUpdater implements Runnable {
    public final AppRoomDatabase database;
    public final SplitRecord splitRecord;
    public final Score score;

    public MixedItemUpdater(AppRoomDatabase database, SplitRecord splitRecord, Score score) {
        this.database = database;
        this.splitRecord = splitRecord;
        this.score = score;
    }

    @Override
    public void run() {
        // The two inserts are separate calls with no shared transaction here, so if this one
        // throws, the score is never inserted.
        database.splitActiveDao().insert(splitRecord);
        database.timeActionDao().insert(score);
    }
}
