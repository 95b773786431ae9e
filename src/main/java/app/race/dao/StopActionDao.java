/*
 * Reads and deletes stop_actions rows through Room, turning each row into a PendingSplit built
 * from a race id, a stop action id and a system time. The constructor prepares the insert, delete
 * and update SQL once as reusable statements. Each method borrows a statement or pooled query,
 * binds the race id, runs it and releases it in a finally block. Deletion commits within its own
 * transaction, and each method checks that it is not inside a suspending transaction.
 */
package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.PendingSplit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StopActionDao implements RaceActionDao {
  public final RoomDatabase database;

  /**
   * Binds id, race id, getMoveId and getSplitTime, in that order, to the four columns of the
   * insert.
   */
  public final EntityInsertionAdapter<PendingSplit> insertionAdapter;

  /**
   * Placeholders take the race id first and the stop action id second.
   */
  public final SharedSQLiteStatement deleteByRaceAndAction;

  /**
   * Removes every stop action of a single race. It is used by deleteByRaceActiveId.
   */
  public final SharedSQLiteStatement deleteByRace;

  public StopActionDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PendingSplit>(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new entity is stored without a fixed key.
        // OR REPLACE swaps out any row that conflicts under the table's constraints.
        return "INSERT OR REPLACE INTO `stop_actions` (`id`,`race_active_id`,`stop_action_id`,`system_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PendingSplit entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.raceActiveId);
        statement.bindLong(3, entity.getMoveId());
        statement.bindLong(4, entity.getSplitTime());
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM stop_actions";
      }
    };
    this.deleteByRaceAndAction = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM stop_actions WHERE race_active_id = ? AND stop_action_id = ?";
      }
    };
    this.deleteByRace = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM stop_actions WHERE race_active_id = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE stop_actions SET system_time = ? WHERE race_active_id = ? AND stop_action_id = ?";
      }
    };
  }

  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.assertNotSuspendingTransaction();
    // Borrowing the statement here must be paired with the release in the finally block, so that
    // it returns for reuse even if the delete fails.
    final SupportSQLiteStatement stmt = this.deleteByRace.acquire();
    stmt.bindLong(1, raceActiveId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back. Otherwise the delete commits.
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back so it can be reused
      {
        this.deleteByRace.release(stmt);
      }
    }
  }

  public List<PendingSplit> getByRaceActiveId(final int raceActiveId) {
    // The second argument declares one bind parameter, bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stop_actions WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indexes are looked up by column name once before the loop. A missing column throws before
      // any PendingSplit is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfStopActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_action_id");
      final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
      // Sized from the row count, so no matching rows gives an empty list, never null.
      final List<PendingSplit> _result = new ArrayList<PendingSplit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfRaceActiveId);
        final int _tmpStopActionId;
        _tmpStopActionId = _cursor.getInt(_cursorIndexOfStopActionId);
        final long _tmpSystemTime;
        _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
        final PendingSplit _item;
        _item = new PendingSplit(_tmpRaceActiveId,_tmpStopActionId,_tmpSystemTime);
        // The key is set after construction because the constructor takes only race id, action id
        // and time.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public int existsByRaceActiveId(final int raceActiveId) {
    // The outer EXISTS returns a single value of 1 or 0. LIMIT 1 stops the inner search after the
    // first matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM stop_actions WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // If no row comes back, 0 is used, so the method returns only 0 or 1.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if reading the result throws.
      _cursor.close();
      _statement.release();
    }
  }

}
