package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.PendingSplit;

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
 * Stores stop_actions rows as PendingSplit entities, matched by race_active_id for deletes and
 * lookups.
 */
public final class StopActionDao implements RaceActionDao {
  public final h database;

  public final c_2<PendingSplit> insertionAdapter;

  public final m deleteByRaceAndAction;

  public final m deleteByRace;

  public StopActionDao(h database) {
    this.database = database;
    this.insertionAdapter = new c_2<PendingSplit>(database) {
      @Override
      public String c() {
        // nullif makes an id of 0 NULL, so a new entity gets its own row. OR REPLACE overwrites a
        // row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `stop_actions` (`id`,`race_active_id`,`stop_action_id`,`system_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(final b.w.a.f statement, final PendingSplit entity) {
        // Bind order must match the INSERT's column list: id, race, stop action, time.
        statement.a(1, entity.id);
        statement.a(2, entity.raceActiveId);
        statement.a(3, entity.getStopActionId());
        statement.a(4, entity.getSystemTime());
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "DELETE FROM stop_actions";
      }
    };
    this.deleteByRaceAndAction = new m(database) {
      @Override
      public String c() {
        // Needs both the race and the stop action to match. The race-wide delete below ignores the
        // action.
        return "DELETE FROM stop_actions WHERE race_active_id = ? AND stop_action_id = ?";
      }
    };
    this.deleteByRace = new m(database) {
      @Override
      public String c() {
        return "DELETE FROM stop_actions WHERE race_active_id = ?";
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "UPDATE stop_actions SET system_time = ? WHERE race_active_id = ? AND stop_action_id = ?";
      }
    };
  }

  /**
   * The interface declares nothing, so callers need the StopActionDao type to reach this method.
   */
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.b();
    final d stmt = this.deleteByRace.a();
    // Deleting for a race that has no rows is a no-op and does not throw.
    stmt.a(1, raceActiveId);
    this.database.c();
    try {
      ((f) stmt).a();
      this.database.k();
    } finally {
      this.database.e();
      // hand the shared statement back so it can be reused
      if (stmt == this.deleteByRace.c) {
        this.deleteByRace.a.set(false);
      }
    }
  }

  public List<PendingSplit> getByRaceActiveId(final int raceActiveId) {
    final j _statement = j.a("SELECT * FROM stop_actions WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a.a.a.a_2.a(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = a.a.a.a.a_2.a(_cursor, "race_active_id");
      final int _cursorIndexOfStopActionId = a.a.a.a.a_2.a(_cursor, "stop_action_id");
      final int _cursorIndexOfSystemTime = a.a.a.a.a_2.a(_cursor, "system_time");
      // An unknown race returns an empty list rather than null.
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
        // id is assigned after construction, since PendingSplit's constructor takes no id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  public int existsByRaceActiveId(final int raceActiveId) {
    // The inner LIMIT 1 lets EXISTS stop at the first match, and the result is 1 or 0.
    final j _statement = j.a("SELECT EXISTS (SELECT * FROM stop_actions WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // With no row read, the race counts as having no stop actions.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

}
