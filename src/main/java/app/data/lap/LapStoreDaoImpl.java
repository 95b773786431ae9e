/*
 * Implements LapStoreDao on a RoomDatabase for the eight-column lap_stores table. getByPlayer,
 * getByRaceStore and getAll run the same SELECT with different filters and repeat one
 * row-to-object mapping, so a column change must be made in all three loops. exists reports
 * whether the table holds any row at all. The constructor builds an insertion adapter and several
 * delete statements on the same database without executing any of them. Each reader checks Room's
 * coroutine guard, then releases its cursor and pooled query in a finally block.
 */
package app.data.lap;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.model.result.RaceResultDetail;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LapStoreDaoImpl implements LapStoreDao {
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement; bind fills it from one RaceResultDetail each time it is
  // executed.
  public final EntityInsertionAdapter<RaceResultDetail> __insertionAdapterOfRaceResultDetail;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceStore;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPlayer;

  public LapStoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRaceResultDetail = new EntityInsertionAdapter<RaceResultDetail>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, letting the database assign the key; any
        // other id is kept, and OR REPLACE overwrites an existing row with that key rather than
        // failing.
        return "INSERT OR REPLACE INTO `lap_stores` (`id`,`race_store_id`,`move_id`,`player_id`,`split_time`,`lap_time`,`lap_number`,`is_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RaceResultDetail value) {
        // Positions follow the column list: unused to id, getId to race_store_id, getLapIndex to
        // move_id, getSplitIndex to player_id, getStartMillis to split_time, getEndMillis to
        // lap_time and getPlacement to lap_number.
        stmt.bindLong(1, value.unused);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getLapIndex());
        stmt.bindLong(4, value.getSplitIndex());
        stmt.bindLong(5, value.getStartMillis());
        stmt.bindLong(6, value.getEndMillis());
        stmt.bindLong(7, value.getPlacement());
        final int _tmp;
        // is_selected holds an integer, so valid true binds 1 and false binds 0; the readers below
        // turn any nonzero value back into true.
        _tmp = value.valid ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    // Empties the whole table when executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_stores";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on six columns, all but id and is_selected, so every row equal in those six is
        // removed together, whatever its id.
        final String _query = "DELETE FROM lap_stores WHERE race_store_id = ? AND move_id = ? AND player_id = ? AND split_time = ? AND lap_time = ? AND lap_number = ?";
        return _query;
      }
    };
    // Removes every lap of one race_store_id.
    this.__preparedStmtOfDeleteByRaceStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_stores WHERE race_store_id = ?";
        return _query;
      }
    };
    // Removes every lap of one player_id.
    this.__preparedStmtOfDeleteByPlayer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM lap_stores WHERE player_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrows the delete to rows matching both race_store_id and player_id, bound in that
        // order.
        final String _query = "DELETE FROM lap_stores WHERE race_store_id = ? AND player_id = ?";
        return _query;
      }
    };
  }

  // Rows come in whatever order SQLite returns them, since the query has no ORDER BY; an empty
  // list, never null, is returned when playerId matches nothing.
  @Override
  public List<RaceResultDetail> getByPlayer(int playerId) {
    final String _sql = "SELECT * FROM lap_stores WHERE player_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playerId);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the database cursor itself rather than an in-memory copy, and null
    // supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Variable names follow the object's accessors rather than the columns: race_store_id feeds
      // the first constructor argument, move_id the lap index and player_id the split index.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "race_store_id");
      final int _cursorIndexOfLapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "move_id");
      final int _cursorIndexOfSplitIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "split_time");
      final int _cursorIndexOfEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_time");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_number");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      // Capacity is preset to the row count, so the list does not grow inside the loop.
      final List<RaceResultDetail> _result = new ArrayList<RaceResultDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RaceResultDetail _item;
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfId_1);
        final int _tmpLapIndex;
        _tmpLapIndex = _cursor.getInt(_cursorIndexOfLapIndex);
        final int _tmpSplitIndex;
        _tmpSplitIndex = _cursor.getInt(_cursorIndexOfSplitIndex);
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final long _tmpEndMillis;
        _tmpEndMillis = _cursor.getLong(_cursorIndexOfEndMillis);
        final int _tmpPlacement;
        _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
        final boolean _tmpValid;
        final int _tmp;
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would also
        // give true.
        _tmp = _cursor.getInt(_cursorIndexOfValid);
        _tmpValid = _tmp != 0;
        // Arguments follow the column order race_store_id, move_id, player_id, split_time,
        // lap_time, lap_number, is_selected; id is not among them.
        _item = new RaceResultDetail(_tmpRaceId,_tmpLapIndex,_tmpSplitIndex,_tmpStartMillis,_tmpEndMillis,_tmpPlacement,_tmpValid);
        final int _tmpUnused;
        // The row's id goes into unused, the field the insertion adapter binds to id.
        _tmpUnused = _cursor.getInt(_cursorIndexOfId);
        _item.unused=_tmpUnused;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same mapping as getByPlayer but with no filter and no bound argument, hence acquire
  // with 0; the result holds every stored lap, so its size grows with the table.
  @Override
  public List<RaceResultDetail> getAll() {
    final String _sql = "SELECT * FROM lap_stores";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "race_store_id");
      final int _cursorIndexOfLapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "move_id");
      final int _cursorIndexOfSplitIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "split_time");
      final int _cursorIndexOfEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_time");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_number");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final List<RaceResultDetail> _result = new ArrayList<RaceResultDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RaceResultDetail _item;
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfId_1);
        final int _tmpLapIndex;
        _tmpLapIndex = _cursor.getInt(_cursorIndexOfLapIndex);
        final int _tmpSplitIndex;
        _tmpSplitIndex = _cursor.getInt(_cursorIndexOfSplitIndex);
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final long _tmpEndMillis;
        _tmpEndMillis = _cursor.getLong(_cursorIndexOfEndMillis);
        final int _tmpPlacement;
        _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
        final boolean _tmpValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfValid);
        _tmpValid = _tmp != 0;
        _item = new RaceResultDetail(_tmpRaceId,_tmpLapIndex,_tmpSplitIndex,_tmpStartMillis,_tmpEndMillis,_tmpPlacement,_tmpValid);
        final int _tmpUnused;
        _tmpUnused = _cursor.getInt(_cursorIndexOfId);
        _item.unused=_tmpUnused;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on race_store_id instead of player_id: for raceStoreId 7 with three matching rows, the
  // list holds three objects in cursor order.
  @Override
  public List<RaceResultDetail> getByRaceStore(int raceStoreId) {
    final String _sql = "SELECT * FROM lap_stores WHERE race_store_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceStoreId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "race_store_id");
      final int _cursorIndexOfLapIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "move_id");
      final int _cursorIndexOfSplitIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "split_time");
      final int _cursorIndexOfEndMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_time");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_number");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
      final List<RaceResultDetail> _result = new ArrayList<RaceResultDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RaceResultDetail _item;
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfId_1);
        final int _tmpLapIndex;
        _tmpLapIndex = _cursor.getInt(_cursorIndexOfLapIndex);
        final int _tmpSplitIndex;
        _tmpSplitIndex = _cursor.getInt(_cursorIndexOfSplitIndex);
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final long _tmpEndMillis;
        _tmpEndMillis = _cursor.getLong(_cursorIndexOfEndMillis);
        final int _tmpPlacement;
        _tmpPlacement = _cursor.getInt(_cursorIndexOfPlacement);
        final boolean _tmpValid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfValid);
        _tmpValid = _tmp != 0;
        _item = new RaceResultDetail(_tmpRaceId,_tmpLapIndex,_tmpSplitIndex,_tmpStartMillis,_tmpEndMillis,_tmpPlacement,_tmpValid);
        final int _tmpUnused;
        _tmpUnused = _cursor.getInt(_cursorIndexOfId);
        _item.unused=_tmpUnused;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Has no WHERE clause, so it returns 1 once any row exists for any player or race store, and 0
  // only for an empty table.
  @Override
  public int exists() {
    final String _sql = "SELECT EXISTS (SELECT * FROM lap_stores LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
