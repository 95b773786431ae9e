package app.race.dao.opponent;

import android.database.Cursor;

import app.race.model.move.Move;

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
 * Stores opponents rows as Move entities. Most queries match on race_active_id, some also on
 * opponent_id.
 */
public final class OpponentDao implements AthleteDao {
  public final h database;

  public final c_2<Move> insertionAdapter;

  public final m deleteByRace;

  public final m deleteByRaceAndOpponent;

  public final m updateQuickName;

  public OpponentDao(h database) {
    this.database = database;
    this.insertionAdapter = new c_2<Move>(database) {
      @Override
      public String c() {
        // nullif turns id 0 into NULL so an unsaved Move gets a new row. OR REPLACE overwrites a
        // row that clashes on a unique column.
        return "INSERT OR REPLACE INTO `opponents` (`id`,`race_active_id`,`opponent_id`,`player_id`,`quick_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(final b.w.a.f statement, final Move entity) {
        // Bind indexes 1 to 5 must follow the column order of the INSERT above.
        statement.a(1, entity.id);
        statement.a(2, entity.getRaceActiveId());
        statement.a(3, entity.getOpponentId());
        statement.a(4, entity.getPlayerId());
        // quick_name may be null. A null label uses the one-argument bind, and the string bind
        // only ever gets a non-null label.
        final String label = entity.label;
        if (label == null) {
          statement.a(5);
        } else {
          statement.a(5, label);
        }
      }
    };
    new m(database) {
      @Override
      public String c() {
        return "DELETE FROM opponents";
      }
    };
    this.deleteByRace = new m(database) {
      @Override
      public String c() {
        return "DELETE FROM opponents WHERE race_active_id = ?";
      }
    };
    this.deleteByRaceAndOpponent = new m(database) {
      @Override
      public String c() {
        // Targets one opponent within one race. The same opponent_id in another race is left
        // alone.
        return "DELETE FROM opponents WHERE race_active_id = ? AND opponent_id = ?";
      }
    };
    this.updateQuickName = new m(database) {
      @Override
      public String c() {
        // Renames the opponent only within the given race.
        return "UPDATE opponents SET quick_name = ? WHERE race_active_id = ? AND opponent_id = ?";
      }
    };
  }

  @Override
  public void deleteByRaceActiveId(final int raceActiveId) {
    this.database.b();
    // A race with no opponents deletes nothing and does not throw.
    final d stmt = this.deleteByRace.a();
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
  public List<Move> getByRaceActiveId(final int raceActiveId) {
    final j _statement = j.a("SELECT * FROM opponents WHERE race_active_id = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = a.a.a.a.a_2.a(_cursor, "id");
      final int _cursorIndexOfRaceActiveId = a.a.a.a.a_2.a(_cursor, "race_active_id");
      final int _cursorIndexOfOpponentId = a.a.a.a.a_2.a(_cursor, "opponent_id");
      final int _cursorIndexOfPlayerId = a.a.a.a.a_2.a(_cursor, "player_id");
      // The label field is read from the quick_name column.
      final int _cursorIndexOfLabel = a.a.a.a.a_2.a(_cursor, "quick_name");
      final List<Move> _result = new ArrayList<Move>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpRaceActiveId;
        _tmpRaceActiveId = _cursor.getInt(_cursorIndexOfRaceActiveId);
        final int _tmpOpponentId;
        _tmpOpponentId = _cursor.getInt(_cursorIndexOfOpponentId);
        final int _tmpPlayerId;
        _tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);
        final String _tmpLabel;
        // A NULL quick_name comes back as a null label.
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final Move _item;
        _item = new Move(_tmpRaceActiveId,_tmpOpponentId,_tmpPlayerId,_tmpLabel);
        // id is set after construction because the Move constructor does not take it.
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
    // EXISTS returns 1 or 0, and LIMIT 1 stops at the first opponent found.
    final j _statement = j.a("SELECT EXISTS (SELECT * FROM opponents WHERE race_active_id = ? LIMIT 1)", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, raceActiveId);
    this.database.b();
    final Cursor _cursor = b_2.a(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No result row is treated as no opponents, so the return is always 0 or 1.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

}
