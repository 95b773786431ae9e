/*
 * Inserts one race result through lapActiveDao() when run; the database and entity are fixed at
 * construction and the task keeps no other state.
 */
package app.db.task.batchInsert;

import app.race.model.result.RaceResult;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

public final class ItemBatchInserter implements Runnable {
    public final AppRoomDatabase database;

    public final RaceResult raceResult;

    public ItemBatchInserter(AppRoomDatabase database, RaceResult raceResult) {
        this.database = database;
        this.raceResult = raceResult;
    }

    @Override
    public void run() {
        database.lapActiveDao().insert(raceResult);
    }
}
