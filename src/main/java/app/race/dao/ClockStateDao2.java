package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.ActiveSplit;

import b.u.c_2;
import b.u.h;
import b.u.j;
import b.u.m;
import b.u.p.b_2;
import b.w.a.d;
import b.w.a.g.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes clock_states rows as ActiveSplit entities. Deletes and updates match on
 * race_active_id, not on the row id.
 */
public final class ClockStateDao2 implements ClockStateDao {
  public final h database;

  public final c_2<ActiveSplit> insertionAdapter;

  public final m deleteByRaceActiveId;

  public final m updateTimes;

  public ClockStateDao2(h database) {
    this.database = database;
    this.insertionAdapter = new c_2<ActiveSplit>(database) {
      @Override
      public String c() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set adds a new row
        // instead of overwriting row 0. OR REPLACE overwrites any existing row that clashes on a
        // unique column.
        return "INSERT OR REPLACE INTO `clock_states` (`id`,`race_active_id`,`at_start_modded_system_time`,`at_pause_elapsed_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(final b.w.a.f statement, final ActiveSplit entity) {
        // Bind indexes 1 to 4 must follow the column order of the INSERT above.
        statement.a(1, entity.id);
        statement.a(2, entity.getRaceActiveId());
        statement.a(3, entity.getAtStartModdedSystemTime());
        statement.a(4, entity.getAtPauseElapsedTime());
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "DELETE FROM clock_states";
      }
    };
    this.deleteByRaceActiveId = new m(database) {
      @Override
      public String c() {
        return "DELETE FROM clock_states WHERE race_active_id = ?";
      }
    };
    this.updateTimes = new m(database) {
      @Override
      public String c() {
        // Matches on race_active_id alone, so every clock row of that race gets the same two
        // times.
        return "UPDATE clock_states SET at_start_modded_system_time = ?, at_pause_elapsed_time = ? WHERE race_active_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.b();
    final d stmt = this.deleteByRaceActiveId.a();
    stmt.a(1, raceActiveId);
    this.database.c();
    try {
      ((f) stmt).a();
      this.database.k();
    } finally {
      // Runs even when the delete throws, and always before the statement is handed back.
      this.database.e();
      // hand the shared statement back so it can be reused
      if (stmt == this.deleteByRaceActiveId.c) {
        this.deleteByRaceActiveId.a.set(false);
      }
    }
  }

  @Override
  public List<ActiveSplit> getAll() {
    final j _statement = j.a("SELECT * FROM clock_states", 0);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a.a.a.a_2.a(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = a.a.a.a.a_2.a(_cursor, "race_active_id");
      final int _cursorIndexOfAtStartModdedSystemTime = a.a.a.a.a_2.a(_cursor, "at_start_modded_system_time");
      final int _cursorIndexOfAtPauseElapsedTime = a.a.a.a.a_2.a(_cursor, "at_pause_elapsed_time");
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
        // id is not a constructor argument, so it is set after construction. With no ORDER BY,
        // rows come back in no fixed order.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released on every exit, including a throw while reading
      // columns.
      _cursor.close();
      _statement.b();
    }
  }
}
