/*
 * Inserts one split record through splitActiveDao() when run; the task holds only the database and
 * the record passed to its constructor.
 */
package app.db.task.update;

import app.race.model.split.SplitRecord;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class SingleItemUpdater implements Runnable {
    public final AppRoomDatabase database;
    public final SplitRecord splitRecord;

    public SingleItemUpdater(AppRoomDatabase database, SplitRecord splitRecord) {
        this.database = database;
        this.splitRecord = splitRecord;
    }

    @Override
    public void run() {
        database.splitActiveDao().insert(splitRecord);
    }
}
