/*
 * Implements SplitDeleteDao over split_deletes. Per-race reads turn cursor rows into
 * SplitCheckpoint objects. The per-race delete runs a shared prepared statement inside a
 * transaction, and the existence check reads a single 0 or 1. The constructor prepares an
 * insertion adapter and the delete statements once; each call acquires a shared statement and
 * gives it back afterwards.
 */
package app.race.dao2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.model.split.SplitCheckpoint;

import java.util.ArrayList;
import java.util.List;

public final class SplitDeleteDaoImpl implements SplitDeleteDao
{
    public final RoomDatabase database;
    /**
     * Writes SplitCheckpoint rows with insert-or-replace semantics.
     */
    public final EntityInsertionAdapter<SplitCheckpoint> insertionAdapter;
    public final SharedSQLiteStatement deleteByRaceAndMoveStatement;
    public final SharedSQLiteStatement deleteByRaceStatement;

    @Override
    public void deleteByRace(int raceActiveId) {
        // Fails fast when called from a suspending transaction, before any statement is taken from
        // the pool.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByRaceStatement.acquire();
        statement.bindLong(1, raceActiveId);
        // The delete is committed only if executeUpdateDelete returns normally; otherwise
        // endTransaction discards it.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returns the statement to the shared slot after the transaction ends, whether or not
            // the delete succeeded.
            deleteByRaceStatement.release(statement);
        }
    }

    @Override
    public List<SplitCheckpoint> getDeletesByRace(int raceActiveId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM split_deletes WHERE race_active_id = ?", 1);
        query.bindLong(1, raceActiveId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<SplitCheckpoint> list;
        try {
            // Columns are resolved by name, so the mapping does not depend on column order in the
            // table; a missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int raceActiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race_active_id");
            int moveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "move_id");
            int splitTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "splitTime");
            // An empty result gives an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowRaceActiveId = cursor.getInt(raceActiveIdIndex);
                int moveId = cursor.getInt(moveIdIndex);
                long splitTime = cursor.getLong(splitTimeIndex);
                SplitCheckpoint checkpoint = new SplitCheckpoint(rowRaceActiveId, moveId, splitTime);
                // SplitCheckpoint's constructor omits the key, so the row id is assigned
                // separately.
                checkpoint.id = cursor.getInt(idIndex);
                list.add(checkpoint);
            }
        } finally {
            // Cleanup runs even when a read throws, closing the cursor and freeing the pooled
            // query.
            cursor.close();
            query.release();
        }
        return list;
    }

    public SplitDeleteDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<SplitCheckpoint>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SplitCheckpoint value) {
                // The move and time are read through getters, and the indexes 1 to 4 follow the
                // column list of the INSERT.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.raceActiveId);
                statement.bindLong(3, value.getMoveId());
                statement.bindLong(4, value.getSplitTime());
            }

            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, and SQLite picks the next rowid. An id
                // such as 3 replaces the stored row 3.
                return "INSERT OR REPLACE INTO `split_deletes` (`id`,`race_active_id`,`move_id`,`splitTime`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deleteByRaceAndMoveStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Expects race id then move id as bind arguments.
                return "DELETE FROM split_deletes WHERE race_active_id = ? AND move_id = ?";
            }
        };
        deleteByRaceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every deleted split of one race, with the race id bound at index 1.
                return "DELETE FROM split_deletes WHERE race_active_id = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM split_deletes";
            }
        };
    }

    @Override
    public int hasDeletesForRace(int raceActiveId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM split_deletes WHERE race_active_id = ? LIMIT 1)", 1);
        query.bindLong(1, raceActiveId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The subquery result is 1 when at least one split_deletes row has this
            // race_active_id, otherwise 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
