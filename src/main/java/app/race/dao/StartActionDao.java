/*
 * Reads and deletes start_actions rows through Room, turning each row into a DeletedSplit built
 * from a race id, a start action id and a system time. The constructor prepares the insert, delete
 * and update SQL as reusable statements. The methods then borrow a statement, bind the race id and
 * run it. Reads return either every matching row or a 0/1 existence flag, and the delete commits
 * inside its own transaction. Every method first checks that it is not running inside a suspending
 * transaction.
 */
package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.DeletedSplit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StartActionDao implements SplitDao {
  public final RoomDatabase database;

  /**
   * Inserts a DeletedSplit by binding id, race id, getMoveId and getSplitTime to the four columns
   * in that order.
   */
  public final EntityInsertionAdapter<DeletedSplit> insertionAdapter;

  /**
   * Bind the race id first and the start action id second, matching the placeholder order in the
   * WHERE clause.
   */
  public final SharedSQLiteStatement deleteByRaceAndAction;

  /**
   * Removes all start actions of one race and backs deleteByRaceActiveId.
   */
  public final SharedSQLiteStatement deleteByRace;

  public StartActionDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DeletedSplit>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity gets no fixed key. OR
        // REPLACE replaces a row that conflicts under the table's constraints instead of failing.
        return "INSERT OR REPLACE INTO `start_actions` (`id`,`race_active_id`,`start_action_id`,`system_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DeletedSplit entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.raceActiveId);
        statement.bindLong(3, entity.getMoveId());
        statement.bindLong(4, entity.getSplitTime());
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM start_actions";
      }
    };
    this.deleteByRaceAndAction = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM start_actions WHERE race_active_id = ? AND start_action_id = ?";
      }
    };
    this.deleteByRace = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM start_actions WHERE race_active_id = ?";
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE start_actions SET system_time = ? WHERE race_active_id = ? AND start_action_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is borrowed here, and the finally block returns it whether or not the
    // delete succeeds.
    final SupportSQLiteStatement stmt = this.deleteByRace.acquire();
    stmt.bindLong(1, raceActiveId);
    // The delete commits only if setTransactionSuccessful runs. If executeUpdateDelete throws,
    // endTransaction rolls it back.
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

  @Override
  public List<DeletedSplit> getByRaceActiveId(final int raceActiveId) {
    // One bind argument, filled at index 1, since SQLite parameter indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM start_actions WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {

      // Columns are resolved by name, so a renamed or missing column fails here with an exception
      // rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfStartActionId= CursorUtil.getColumnIndexOrThrow(_cursor, "start_action_id");
      final int _cursorIndexOfSystemTime= CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
      // Capacity comes from the cursor's row count. A race with no start actions returns an empty
      // list.
      final List<DeletedSplit> _result = new ArrayList<DeletedSplit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfRaceActiveId);
        final int _tmpStartActionId;
        _tmpStartActionId = _cursor.getInt(_cursorIndexOfStartActionId);
        final long _tmpSystemTime;
        _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
        final DeletedSplit _item;
        _item = new DeletedSplit(_tmpRaceActiveId,_tmpStartActionId,_tmpSystemTime);
        // id is not a constructor parameter, so it is assigned after construction from the id
        // column.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int existsByRaceActiveId(final int raceActiveId) {
    // EXISTS yields a single row holding 1 when at least one row matches and 0 otherwise. LIMIT 1
    // lets the inner scan stop at the first hit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM start_actions WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no row, so callers always get 0 or 1.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

}
