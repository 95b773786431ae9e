/*
 * Loads the race-result details that lapStoreDao().getByRaceStore returns for the given id and
 * wraps each one in a CachedPage added to the caller's list.
 */
package app.db.task.batchQuery;

import app.cache.page.CachedPage;
import app.race.model.result.RaceResultDetail;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.List;

public final class ItemListLoader implements Runnable {
    public final AppRoomDatabase database;
    public final int itemId;
    public final List itemModels;

    public ItemListLoader(AppRoomDatabase database, int itemId, List itemModels) {
        this.database = database;
        this.itemId = itemId;
        this.itemModels = itemModels;
    }

    @Override
    public void run() {
        for (RaceResultDetail player : database.lapStoreDao().getByRaceStore(itemId)) {
            // Entries are appended without clearing the list first, so an empty result leaves it
            // as it was.
            itemModels.add(new CachedPage(player));
        }
    }
}
