/*
 * Implements LapActiveDao on a RoomDatabase for the lap_actives table. insert writes one
 * RaceResult through a shared insertion adapter inside its own transaction. getByRaceActive turns
 * every row with a given race_active_id back into RaceResult objects, and existsByRaceActive
 * answers 1 or 0 for whether such a row exists. The constructor ties the adapter and several SQL
 * statements to the same database. Each method checks Room's coroutine guard first, and each query
 * gives its pooled statement and cursor back in a finally block, so an exception while reading
 * leaks neither.
 */
package app.data.lap;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.model.result.RaceResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LapActiveDaoImpl implements LapActiveDao {
  public final RoomDatabase __db;

  // Reused by every insert call: the adapter compiles the statement from createQuery and calls
  // bind with each entity before executing it.
  public final EntityInsertionAdapter<RaceResult> __insertionAdapterOfRaceResult;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceActiveAndOpponent;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceActiveAndMove;

  public LapActiveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRaceResult = new EntityInsertionAdapter<RaceResult>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL so the database assigns the id, while any other
        // value is written as given; with OR REPLACE, a row whose key already exists is replaced
        // instead of raising a conflict error.
        return "INSERT OR REPLACE INTO `lap_actives` (`id`,`race_active_id`,`move_id`,`opponent_id`,`splitTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaceResult value) {
        // Bind positions follow the column list above: unused goes to id, getId to race_active_id,
        // getLapIndex to move_id, getSplitIndex to opponent_id and getElapsedMillis to splitTime.
        stmt.bindLong(1, value.unused);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getLapIndex());
        stmt.bindLong(4, value.getSplitIndex());
        stmt.bindLong(5, value.getElapsedMillis());
      }
    };
    new EntityDeletionOrUpdateAdapter<RaceResult>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `lap_actives` SET `id` = ?,`race_active_id` = ?,`move_id` = ?,`opponent_id` = ?,`splitTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaceResult value) {
        stmt.bindLong(1, value.unused);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getLapIndex());
        stmt.bindLong(4, value.getSplitIndex());
        stmt.bindLong(5, value.getElapsedMillis());
        // The WHERE id parameter is also taken from unused, so the row is located by the same
        // value written to its id column.
        stmt.bindLong(6, value.unused);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_actives";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_actives WHERE race_active_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRaceActiveAndOpponent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_actives WHERE race_active_id = ? AND opponent_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRaceActiveAndMove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_actives WHERE race_active_id = ? AND move_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_actives WHERE race_active_id = ? AND move_id = ? AND opponent_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RaceResult lap) {
    // Room throws here if this blocking call runs on a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Running the insert in its own transaction means a throwing adapter skips
    // setTransactionSuccessful, and endTransaction in finally then rolls the write back, leaving
    // the table as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRaceResult.insert(lap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RaceResult> getByRaceActive(int activeId) {
    final String _sql = "SELECT * FROM lap_actives WHERE race_active_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column, so a schema mismatch fails here rather than reading the
      // wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfMoveId = CursorUtil.getColumnIndexOrThrow(_cursor, "move_id");
      final int _cursorIndexOfOpponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_id");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "splitTime");
      final List<RaceResult> _result = new ArrayList<RaceResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RaceResult _item;
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfId_1);
        final int _tmpLapIndex;
        _tmpLapIndex = _cursor.getInt(_cursorIndexOfMoveId);
        final int _tmpSplitIndex;
        _tmpSplitIndex = _cursor.getInt(_cursorIndexOfOpponentId);
        final long _tmpElapsedMillis;
        _tmpElapsedMillis = _cursor.getLong(_cursorIndexOfSplitTime);
        // The constructor takes race_active_id, move_id, opponent_id and splitTime in that order;
        // id is not an argument and goes into unused afterwards, the field the insertion adapter
        // binds to id.
        _item = new RaceResult(_tmpRaceId,_tmpLapIndex,_tmpSplitIndex,_tmpElapsedMillis);
        final int _tmpUnused;
        _tmpUnused = _cursor.getInt(_cursorIndexOfId);
        _item.unused=_tmpUnused;
        _result.add(_item);
      }
      // An empty list, never null, comes back when no row matches activeId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int existsByRaceActive(int activeId) {
    // EXISTS yields a single row holding 1 or 0, and LIMIT 1 lets the inner scan stop at the first
    // match, so an id with three laps still returns 1.
    final String _sql = "SELECT EXISTS (SELECT * FROM lap_actives WHERE race_active_id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row, so callers get 0 rather than an exception; any
        // nonzero value means at least one lap exists.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
