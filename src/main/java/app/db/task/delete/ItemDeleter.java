package app.db.task.delete;

import app.race.dao2.SplitDeleteDao;
import app.race.dao2.SplitDeleteDaoImpl;
import app.race.model.split.SplitCheckpoint;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Records one deleted split: the checkpoint is inserted into split_deletes through the
 * split-delete DAO's insertion adapter.
 */
public final class ItemDeleter implements Runnable {
    public final AppRoomDatabase database;
    public final SplitCheckpoint checkpoint;

    public ItemDeleter(AppRoomDatabase database, SplitCheckpoint checkpoint) {
        this.database = database;
        this.checkpoint = checkpoint;
    }

    @Override
    public void run() {
        SplitDeleteDao splitDeleteDao = database.splitDeleteDao();
        SplitCheckpoint entity = checkpoint;
        SplitDeleteDaoImpl daoImpl = (SplitDeleteDaoImpl) splitDeleteDao;
        daoImpl.database.assertNotSuspendingTransaction();
        // Unlike the statement-based tasks, no shared statement is acquired here, so nothing needs
        // releasing.
        daoImpl.database.beginTransaction();
        // Hand the entity to the insertion adapter inside a transaction.
        try {
            daoImpl.insertionAdapter.insert(entity);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            // Runs whether or not the adapter throws, keeping the calls before the try paired with
            // this one.
            daoImpl.database.endTransaction();
        }
    }
}
