package app.race.dao;

import android.database.Cursor;

import app.race.model.splits.DeletedSplit;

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
 * Stores start_actions rows as DeletedSplit entities. Deletes, lookups and the existence check all
 * match on race_active_id.
 */
public final class StartActionDao implements SplitDao {
  public final h database;

  public final c_2<DeletedSplit> insertionAdapter;

  public final m deleteByRaceAndAction;

  public final m deleteByRace;

  public StartActionDao(h database) {
    this.database = database;
    this.insertionAdapter = new c_2<DeletedSplit>(database) {
      @Override
      public String c() {
        // An id of 0 becomes NULL through nullif, so an unsaved entity gets a new row. OR REPLACE
        // overwrites a row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `start_actions` (`id`,`race_active_id`,`start_action_id`,`system_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(final b.w.a.f statement, final DeletedSplit entity) {
        // The order of parameters 1 to 4 must follow the column list in the INSERT.
        statement.a(1, entity.id);
        statement.a(2, entity.raceActiveId);
        statement.a(3, entity.getStartActionId());
        statement.a(4, entity.getSystemTime());
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "DELETE FROM start_actions";
      }
    };
    this.deleteByRaceAndAction = new m(database) {
      @Override
      public String c() {
        // Removes one action of one race, while deleteByRace below removes every action of that
        // race.
        return "DELETE FROM start_actions WHERE race_active_id = ? AND start_action_id = ?";
      }
    };
    this.deleteByRace = new m(database) {
      @Override
      public String c() {
        return "DELETE FROM start_actions WHERE race_active_id = ?";
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "UPDATE start_actions SET system_time = ? WHERE race_active_id = ? AND start_action_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.b();
    final d stmt = this.deleteByRace.a();
    // A race with no rows deletes nothing and does not throw.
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

  @Override
  public List<DeletedSplit> getByRaceActiveId(final int raceActiveId) {
    final j _statement = j.a("SELECT * FROM start_actions WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {

      final int _cursorIndexOfId = a.a.a.a.a_2.a(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = a.a.a.a.a_2.a(_cursor, "race_active_id");
      final int _cursorIndexOfStartActionId= a.a.a.a.a_2.a(_cursor, "start_action_id");
      final int _cursorIndexOfSystemTime= a.a.a.a.a_2.a(_cursor, "system_time");
      // Presized to the row count. An unknown race gives an empty list, never null.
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
        // Set after construction because the constructor takes no id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public int existsByRaceActiveId(final int raceActiveId) {
    // EXISTS gives 1 or 0, and LIMIT 1 stops the inner scan at the first match.
    final j _statement = j.a("SELECT EXISTS (SELECT * FROM start_actions WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No result row counts as absent, so callers always get 0 or 1.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

}
