/*
 * Stores and reads rows of the clock_states table through Room, turning each row into an
 * ActiveSplit that holds a race id and two long time values. The constructor compiles the insert,
 * delete and update SQL once into reusable statements, and the methods then acquire, bind and
 * release them. deleteByRaceActiveId runs its delete inside its own transaction. getAll reads
 * every row through a pooled query and a cursor that it closes on every exit path. Both methods
 * first check that they are not called from inside a suspending transaction.
 */
package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.ActiveSplit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ClockStateDao2 implements ClockStateDao {
  public final RoomDatabase database;

  /**
   * Writes one ActiveSplit per call, using the insert SQL and the bind order defined below.
   */
  public final EntityInsertionAdapter<ActiveSplit> insertionAdapter;

  /**
   * Takes a single parameter, the race id whose clock rows are removed.
   */
  public final SharedSQLiteStatement deleteByRaceActiveId;

  /**
   * Parameters are bound in this order: start time, pause time, then the race id to match. Every
   * row with that race id is updated.
   */
  public final SharedSQLiteStatement updateTimes;

  public ClockStateDao2(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActiveSplit>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an entity that has no id yet is written
        // without a fixed key. OR REPLACE overwrites any existing row that clashes under the
        // table's constraints.
        return "INSERT OR REPLACE INTO `clock_states` (`id`,`race_active_id`,`at_start_modded_system_time`,`at_pause_elapsed_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ActiveSplit entity) {
        // Positions follow the column list: id, race id, then getMoveId into
        // at_start_modded_system_time and getSplitTime into at_pause_elapsed_time.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.getRaceActiveId());
        statement.bindLong(3, entity.getMoveId());
        statement.bindLong(4, entity.getSplitTime());
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM clock_states";
      }
    };
    this.deleteByRaceActiveId = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM clock_states WHERE race_active_id = ?";
      }
    };
    this.updateTimes = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE clock_states SET at_start_modded_system_time = ?, at_pause_elapsed_time = ? WHERE race_active_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.assertNotSuspendingTransaction();
    // The compiled statement is borrowed here and handed back in the finally block, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement stmt = this.deleteByRaceActiveId.acquire();
    stmt.bindLong(1, raceActiveId);
    // endTransaction commits only if setTransactionSuccessful was reached, so a failing delete is
    // rolled back. A race id with no rows deletes nothing and still commits.
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // hand the shared statement back so it can be reused
      {
        this.deleteByRaceActiveId.release(stmt);
      }
    }
  }

  @Override
  public List<ActiveSplit> getAll() {
    // The 0 is the number of bind arguments. The query object comes from Room's pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM clock_states", 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
      final int _cursorIndexOfAtStartModdedSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "at_start_modded_system_time");
      final int _cursorIndexOfAtPauseElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "at_pause_elapsed_time");
      // The list is sized from the row count, so an empty table yields an empty list rather than
      // null.
      final List<ActiveSplit> _result = new ArrayList<ActiveSplit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfRaceActiveId);
        final long _tmpAtStartModdedSystemTime;
        _tmpAtStartModdedSystemTime = _cursor.getLong(_cursorIndexOfAtStartModdedSystemTime);
        final long _tmpAtPauseElapsedTime;
        _tmpAtPauseElapsedTime = _cursor.getLong(_cursorIndexOfAtPauseElapsedTime);
        final ActiveSplit _item;
        _item = new ActiveSplit(_tmpRaceActiveId,_tmpAtStartModdedSystemTime,_tmpAtPauseElapsedTime);
        // The constructor takes no id, so the stored key is copied in afterwards. Without this
        // step every returned item would carry the default id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both calls run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
