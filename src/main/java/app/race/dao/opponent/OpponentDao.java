/*
 * Stores and reads rows of the opponents table through Room, turning each row into a Move built
 * from a race id, an opponent id, a player id and a quick name. The constructor builds the insert,
 * delete and update SQL once as reusable statements. The methods bind a race id to a borrowed
 * statement or pooled query and hand it back in a finally block. The delete by race runs in its
 * own transaction, and each method checks that it is not inside a suspending transaction. The
 * quick name is the only nullable column handled here.
 */
package app.race.dao.opponent;

import android.database.Cursor;

import app.race.model.move.Move;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OpponentDao implements AthleteDao {
  public final RoomDatabase database;

  /**
   * Writes one Move per row, using the insert SQL and the bind rules defined below.
   */
  public final EntityInsertionAdapter<Move> insertionAdapter;

  /**
   * Removes every opponent of one race and backs deleteByRaceActiveId.
   */
  public final SharedSQLiteStatement deleteByRace;

  /**
   * Placeholders are bound race id first, then opponent id.
   */
  public final SharedSQLiteStatement deleteByRaceAndOpponent;

  /**
   * Binding order is quick name, race id, then opponent id, following the placeholders.
   */
  public final SharedSQLiteStatement updateQuickName;

  public OpponentDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Move>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an unsaved Move gets no fixed key. OR REPLACE
        // overwrites a row that conflicts under the table's constraints.
        return "INSERT OR REPLACE INTO `opponents` (`id`,`race_active_id`,`opponent_id`,`player_id`,`quick_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Move entity) {
        statement.bindLong(1, entity.id);
        // getRaceId fills race_active_id, getOrdinal fills opponent_id and getDurationSeconds
        // fills player_id.
        statement.bindLong(2, entity.getRaceId());
        statement.bindLong(3, entity.getOrdinal());
        statement.bindLong(4, entity.getDurationSeconds());
        final String label = entity.label;
        // A null label is bound explicitly with bindNull, because Android's bindString rejects a
        // null value.
        if (label == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, label);
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM opponents";
      }
    };
    this.deleteByRace = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM opponents WHERE race_active_id = ?";
      }
    };
    this.deleteByRaceAndOpponent = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM opponents WHERE race_active_id = ? AND opponent_id = ?";
      }
    };
    this.updateQuickName = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE opponents SET quick_name = ? WHERE race_active_id = ? AND opponent_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.assertNotSuspendingTransaction();
    // The borrowed statement is returned in the finally block, even if the delete throws.
    final SupportSQLiteStatement stmt = this.deleteByRace.acquire();
    stmt.bindLong(1, raceActiveId);
    // endTransaction commits only after setTransactionSuccessful. A thrown delete is rolled back,
    // and a race with no opponents commits an empty delete.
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
  public List<Move> getByRaceActiveId(final int raceActiveId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM opponents WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    // The first boolean asks Room not to copy the cursor, and the cancellation signal is null, so
    // this query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfOpponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "opponent_id");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
      // Each column index is resolved by name once. A missing column throws before any Move is
      // built.
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_name");
      // The list is sized from the row count, so a race without opponents yields an empty list.
      final List<Move> _result = new ArrayList<Move>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfRaceActiveId);
        final int _tmpOpponentId;
        _tmpOpponentId = _cursor.getInt(_cursorIndexOfOpponentId);
        final int _tmpPlayerId;
        _tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);
        final String _tmpLabel;
        // getString returns null for a NULL quick_name, so the Move can carry a null label.
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final Move _item;
        _item = new Move(_tmpRaceActiveId,_tmpOpponentId,_tmpPlayerId,_tmpLabel);
        // The id is assigned after construction because the Move constructor takes no id.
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
    // EXISTS gives a single value, 1 if any opponent row has this race id and 0 otherwise. LIMIT 1
    // ends the inner search at the first match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM opponents WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceActiveId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // An empty cursor falls back to 0, so the caller sees only 0 or 1.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

}
