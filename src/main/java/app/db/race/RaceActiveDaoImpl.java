package app.db.race;

import android.database.Cursor;

import a.a.a.a.a_2;
import b.u.c_2;
import b.u.h;
import b.u.j;
import b.u.m;
import b.u.p.b_2;
import b.w.a.g.f;
import app.race.model.member.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Member objects to race_actives rows: rank holds the id column and getId() holds
 * race_active_id.
 */
public final class RaceActiveDaoImpl implements RaceActiveDao
{
	// <editor-fold defaultstate="collapsed" desc="--- Variables --- [Start]">
	public final h database;
	public final c_2<Member> __insertionAdapterOfMember;
	public final m updateNameStatement;
	public final m updateSelectedStatement;
	public final m deleteStatement;
	// </editor-fold desc="--- Variables --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- RaceActiveDaoImpl --- [Start]">
	public RaceActiveDaoImpl(h __db)
	{
		this.database = __db;

		this.__insertionAdapterOfMember = new c_2<Member>(__db)
		{
			@Override
			public String c()
			{
				// A rank of 0 binds id as NULL through nullif. Any other rank makes OR REPLACE
				// overwrite a row that clashes on a key.
				return "INSERT OR REPLACE INTO `race_actives` (`id`,`race_active_id`,`name`,`is_selected`) VALUES (nullif(?, 0),?,?,?)";
			}

			@Override
			public void a(b.w.a.f statement, Member value)
			{
				// Order: 1 rank, 2 member id, 3 name (null takes its own branch), 4 isActive()
				// stored as 1 or 0.
				statement.a(1, value.rank);
				statement.a(2, value.getId());

				if (value.name == null)
				{
					statement.a(3);
				}
				else
				{
					statement.a(3, value.name);
				}

				statement.a(4, value.isActive() ? 1 : 0);
			}
		};

		this.updateNameStatement = new m(__db)
		{
			@Override
			public String c()
			{
				final String _query = "UPDATE race_actives SET name = ? WHERE race_active_id = ?";
				return _query;
			}
		};

		this.updateSelectedStatement = new m(__db)
		{
			@Override
			public String c()
			{
				final String _query = "UPDATE race_actives SET is_selected = ? WHERE race_active_id = ?";
				return _query;
			}
		};

		// created but not kept
		new m(__db)
		{
			@Override
			public String c()
			{
				final String _query = "DELETE FROM race_actives";
				return _query;
			}
		};

		this.deleteStatement = new m(__db)
		{
			@Override
			public String c()
			{
				final String _query = "DELETE FROM race_actives WHERE race_active_id = ?";
				return _query;
			}
		};
	}
	// </editor-fold desc="--- RaceActiveDaoImpl --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- methods --- [Start]">
	public void setSelected(int raceActiveId, boolean value)
	{
		database.b();
		b.w.a.d _stmt = updateSelectedStatement.a();
		int _argIndex = 1;
		// Index 1 is the new is_selected value and index 2 the race_active_id in the WHERE clause,
		// matching the placeholder order in the SQL.
		_stmt.a(_argIndex, value ? 1 : 0);
		_argIndex = 2;
		_stmt.a(_argIndex, raceActiveId);
		database.c();
		f _frameworkStmt = (f) _stmt;
		try
		{
			_frameworkStmt.a();
			// This is reached only if the update did not throw. The call in finally runs in both
			// cases.
			database.k();
		}
		finally
		{
			database.e();
			// hand the shared statement back
			if (_stmt == updateSelectedStatement.c)
			{
				updateSelectedStatement.a.set(false);
			}
		}
	}

	public List<Member> getAllRaceActives()
	{
		final String _sql = "SELECT * FROM race_actives";
		final j _statement = j.a(_sql, 0);

		database.b();

		final Cursor _cursor = b_2.a(database, _statement, false, null);

		try
		{
			final int _cursorIndexOfId = a_2.a(_cursor, "id");
			final int _cursorIndexOfPlayerId = a_2.a(_cursor, "race_active_id");
			final int _cursorIndexOfQuickName = a_2.a(_cursor, "name");
			final int _cursorIndexOfFinished = a_2.a(_cursor, "is_selected");
			// An empty table yields an empty list, never null.
			final List<Member> _result = new ArrayList<Member>(_cursor.getCount());

			while(_cursor.moveToNext())
			{
				final Member _item;

				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfQuickName);

				final boolean _tmpFinished;
				// Any nonzero stored value reads as true.
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				_item = new Member(_tmpPlayerId, _tmpName, _tmpFinished);
				_item.rank = _cursor.getInt(_cursorIndexOfId);

				_result.add(_item);
			}

			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.b();
		}
	}

	/**
	 * id is matched against race_active_id, not the id column. When no row matches, nothing is
	 * deleted.
	 */
	public void deleteById(int id)
	{
		database.b();
		b.w.a.d _stmt = deleteStatement.a();
		int _argIndex = 1;
		_stmt.a(_argIndex, id);
		database.c();
		f _frameworkStmt = (f) _stmt;
		try
		{
			_frameworkStmt.a();
			database.k();
		}
		finally
		{
			database.e();
			// hand the shared statement back
			if (_stmt == deleteStatement.c)
			{
				deleteStatement.a.set(false);
			}
		}
	}

}
// </editor-fold desc="--- methods --- [End]">
