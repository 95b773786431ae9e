/*
 * Implements TimeActionDao on a RoomDatabase for the time_action_records table. insert writes one
 * Score through a shared insertion adapter, and getByRaceActive maps every row of one
 * race_active_id back into Score objects. existsByRaceActive answers 1 or 0, and
 * deleteByRaceActive removes those rows through a prepared statement kept in a field. Writes run
 * inside their own transaction, and queries release their cursor and pooled statement in finally,
 * so a failure leaves neither open.
 */
package app.data.timeaction;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.race.model.score.Score;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeActionDaoImpl implements TimeActionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Score> __insertionAdapterOfScore;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceActiveAndOpponent;

  // Shared by deleteByRaceActive calls; acquire hands back this compiled statement, or a fresh one
  // when another caller is holding it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceActive;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByRaceActiveAndRecord;

  public TimeActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScore = new EntityInsertionAdapter<Score>(__db) {
      @Override
      public String createQuery() {
        // A bound id of 0 becomes NULL through nullif, so the database assigns the key; any other
        // id is kept, and OR REPLACE overwrites an existing row with that key.
        return "INSERT OR REPLACE INTO `time_action_records` (`id`,`race_active_id`,`record_id`,`action_type`,`action_id`,`opponent_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Score value) {
        // Positions follow the column list: unused to id, the field id to race_active_id, getRank
        // to record_id, getTeamId to action_type, getTotalScore to action_id and getPenalty to
        // opponent_id.
        stmt.bindLong(1, value.unused);
        stmt.bindLong(2, value.id);
        stmt.bindLong(3, value.getRank());
        stmt.bindLong(4, value.getTeamId());
        stmt.bindLong(5, value.getTotalScore());
        stmt.bindLong(6, value.getPenalty());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM time_action_records";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRaceActiveAndOpponent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM time_action_records WHERE race_active_id = ? AND opponent_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRaceActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM time_action_records WHERE race_active_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRaceActiveAndRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM time_action_records WHERE race_active_id = ? AND record_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Score time) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScore.insert(time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRaceActive(int raceActiveId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins; release in finally
    // returns it even when execution throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRaceActive.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, raceActiveId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, so an id with no records is not an error and leaves
      // the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRaceActive.release(_stmt);
    }
  }

  @Override
  public List<Score> getByRaceActive(int raceActiveId) {
    final String _sql = "SELECT * FROM time_action_records WHERE race_active_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final int _cursorIndexOfOpponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_id");
      final List<Score> _result = new ArrayList<Score>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Score _item;
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfId_1);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRecordId);
        final int _tmpMoveId;
        _tmpMoveId = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfActionId);
        final int _tmpTotalScore;
        _tmpTotalScore = _cursor.getInt(_cursorIndexOfOpponentId);
        // Constructor arguments follow the column order race_active_id, record_id, action_type,
        // action_id, opponent_id; id is set separately into unused, the field the insertion
        // adapter binds to id.
        _item = new Score(_tmpRaceActiveId,_tmpRaceId,_tmpMoveId,_tmpTeamId,_tmpTotalScore);
        final int _tmpUnused;
        _tmpUnused = _cursor.getInt(_cursorIndexOfId);
        _item.unused=_tmpUnused;
        _result.add(_item);
      }
      // An empty list, never null, comes back when raceActiveId matches nothing.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int existsByRaceActive(int raceActiveId) {
    // EXISTS yields one row holding 1 or 0 and stops at the first match, so an id with five
    // records still returns 1; the moveToFirst fallback returns 0 for a cursor with no row.
    final String _sql = "SELECT EXISTS (SELECT * FROM time_action_records WHERE race_active_id = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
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
