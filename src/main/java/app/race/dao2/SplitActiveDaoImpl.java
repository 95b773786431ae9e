/*
 * Implements SplitActiveDao by hand on top of a RoomDatabase. Writes run inside a transaction that
 * is marked successful only once the statement has finished. Reads bind the race id into a pooled
 * query and map each cursor row into a SplitRecord. Prepared statements are built once in the
 * constructor and shared, so each use must acquire one and then release it. Each DAO method first
 * asserts it is not running inside a suspending transaction.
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

import app.race.model.split.SplitRecord;

import java.util.ArrayList;
import java.util.List;

public final class SplitActiveDaoImpl implements SplitActiveDao
{
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SplitRecord> insertionAdapter;
    /**
     * Deletes the rows for one race and one move, with the race id bound at index 1 and the move
     * id at index 2.
     */
    public final SharedSQLiteStatement deleteByRaceAndMoveStatement;
    public final SharedSQLiteStatement deleteByRaceStatement;

    @Override
    public void deleteByRace(int raceActiveId) {
        database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls, so it is released in the finally block even
        // when the delete throws.
        SupportSQLiteStatement statement = deleteByRaceStatement.acquire();
        statement.bindLong(1, raceActiveId);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByRaceStatement.release(statement);
        }
    }

    @Override
    public List<SplitRecord> getSplitsByRace(int raceActiveId) {
        // Takes a query from Room's pool with one bind slot, matching the single ? in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM split_actives WHERE race_active_id = ?", 1);
        query.bindLong(1, raceActiveId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<SplitRecord> list;
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // here rather than yielding -1 reads later.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int raceActiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "race_active_id");
            int moveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "move_id");
            int splitTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "splitTime");
            // The list is sized to the row count. A race with no splits yields an empty list, not
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowRaceActiveId = cursor.getInt(raceActiveIdIndex);
                int moveId = cursor.getInt(moveIdIndex);
                long splitTime = cursor.getLong(splitTimeIndex);
                SplitRecord record = new SplitRecord(rowRaceActiveId, moveId, splitTime);
                // The constructor takes no id, so the stored key is copied in after construction.
                record.id = cursor.getInt(idIndex);
                list.add(record);
            }
        } finally {
            // The cursor is closed and the query returned to its pool even if mapping a row
            // throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    public SplitActiveDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<SplitRecord>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SplitRecord value) {
                // The bind order must match the column list in createQuery: id, race_active_id,
                // move_id, splitTime.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.raceActiveId);
                statement.bindLong(3, value.moveId);
                statement.bindLong(4, value.splitTime);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns a new key. Any other id
                // replaces the row with that key; for example, id 7 overwrites stored row 7.
                return "INSERT OR REPLACE INTO `split_actives` (`id`,`race_active_id`,`move_id`,`splitTime`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM split_actives";
            }
        };
        deleteByRaceAndMoveStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM split_actives WHERE race_active_id = ? AND move_id = ?";
            }
        };
        deleteByRaceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM split_actives WHERE race_active_id = ?";
            }
        };
    }

    @Override
    public int hasSplitsForRace(int raceActiveId) {
        // LIMIT 1 lets EXISTS stop at the first matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM split_actives WHERE race_active_id = ? LIMIT 1)", 1);
        query.bindLong(1, raceActiveId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // SELECT EXISTS returns exactly one row holding 1 or 0, so hasSplitsForRace(5) gives 1
            // once race 5 has any split. The 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(SplitRecord splitTimestamp) {
        database.assertNotSuspendingTransaction();
        // The adapter's insert runs inside this transaction, so a failure rolls it back instead of
        // committing.
        database.beginTransaction();
        try {
            insertionAdapter.insert(splitTimestamp);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
