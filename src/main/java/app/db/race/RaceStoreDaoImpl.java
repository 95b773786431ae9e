/*
 * Reads Team objects from the race_stores table through a Room database. Rows map as id to rank,
 * race_store_id to the constructor's first argument (getId() on write), name to name and
 * is_selected to a boolean. The constructor compiles an insertion adapter and shared rename and
 * delete statements held in public fields, but the methods here only read. hasRaceStores checks
 * for any row, getRaceStore fetches one row by race_store_id and getAllRaceStores fetches all.
 * Each read acquires a pooled query and asserts that no suspending transaction is active. It then
 * closes its cursor and releases the query in a finally block.
 */
package app.db.race;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.race.model.team.Team;

import java.util.ArrayList;
import java.util.List;

public final class RaceStoreDaoImpl implements RaceStoreDao
{
	// <editor-fold defaultstate="collapsed" desc="--- Variables --- [Start]">
	public final RoomDatabase database;
	/**
	 * Writes Team values with INSERT OR REPLACE; bind fills rank, getId(), name and isActive() as
	 * 1 or 0, in the order of the column list.
	 */
	public final EntityInsertionAdapter<Team> __insertionAdapterOfActive;
	public final SharedSQLiteStatement updateNameStatement;
	public final SharedSQLiteStatement deleteStatement;
	// </editor-fold desc="--- Variables --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- RaceStoreDaoImpl --- [Start]">
	public RaceStoreDaoImpl(RoomDatabase __db)
	{
		this.database = __db;

		this.__insertionAdapterOfActive = new EntityInsertionAdapter<Team>(__db)
		{
			@Override
			public String createQuery()
			{
				// nullif(?, 0) turns a rank of 0 into NULL for id instead of storing 0.
				return "INSERT OR REPLACE INTO `race_stores` (`id`,`race_store_id`,`name`,`is_selected`) VALUES (nullif(?, 0),?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Team value)
			{
				statement.bindLong(1, value.rank);
				statement.bindLong(2, value.getId());

				// A null name goes in as SQL NULL via bindNull.
				if (value.name == null)
				{
					statement.bindNull(3);
				}
				else
				{
					statement.bindString(3, value.name);
				}

				statement.bindLong(4, value.isActive() ? 1 : 0);
			}
		};

		// Shared rename statement: name binds at index 1 and race_store_id at index 2. Each
		// acquire must be matched by a release.
		this.updateNameStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE race_stores SET name = ? WHERE race_store_id = ?";
				return _query;
			}
		};

		// created but not kept
		new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE race_stores SET is_selected = ? WHERE race_store_id = ?";
				return _query;
			}
		};

		// created but not kept
		new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM race_stores";
				return _query;
			}
		};

		this.deleteStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM race_stores WHERE race_store_id = ?";
				return _query;
			}
		};
	}
	// </editor-fold desc="--- RaceStoreDaoImpl --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- methods --- [Start]">
	public int hasRaceStores()
	{
		// EXISTS returns 1 if race_stores has any row and 0 if it is empty; a cursor with no row
		// also yields 0.
		final String _sql = "SELECT EXISTS (SELECT * FROM race_stores LIMIT 1)";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

		database.assertNotSuspendingTransaction();

		// false skips copying the cursor into memory, and null gives the query no cancellation
		// signal.
		Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try
		{
			return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	public Team getRaceStore(int raceStoreId)
	{
		final String _sql = "SELECT * FROM race_stores WHERE race_store_id = ?";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

		int _arg0 = 1;
		// The single ? is bound at index 1, matching race_store_id rather than id.
		_statement.bindLong(_arg0, raceStoreId);

		database.assertNotSuspendingTransaction();

		Cursor _cursor = DBUtil.query(database, _statement, false, null);

		try
		{
			// Looked up by name because SELECT * fixes no column order; a missing column throws
			// IllegalArgumentException.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_store_id");
			int _cursorIndexOfQuickName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");

			Team _result;
			// Only the first match is read. With no match the method returns null; for example,
			// getRaceStore(3) returns null when no row has race_store_id 3.
			if(_cursor.moveToFirst())
			{
				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final java.lang.String _tmpQuickName;
				_tmpQuickName = _cursor.getString(_cursorIndexOfQuickName);

				final boolean _tmpFinished;
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				_result = new Team(_tmpPlayerId, _tmpQuickName, _tmpFinished);
				// rank is taken from id after construction, since the constructor receives only
				// race_store_id, name and the flag.
				_result.rank = _cursor.getInt(_cursorIndexOfId);
			}
			else
			{
				_result = null;
			}

			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	public List<Team> getAllRaceStores()
	{
		final String _sql = "SELECT * FROM race_stores";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

		database.assertNotSuspendingTransaction();

		final Cursor _cursor = DBUtil.query(database, _statement, false, null);

		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_store_id");
			final int _cursorIndexOfQuickName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
			// Preset to the row count; an empty table gives an empty list, not null.
			final List<Team> _result = new ArrayList<Team>(_cursor.getCount());

			while(_cursor.moveToNext())
			{
				final Team _item;

				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final String _tmpQuickName;
				_tmpQuickName = _cursor.getString(_cursorIndexOfQuickName);

				final boolean _tmpFinished;
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				// Each row becomes one Team in cursor order; the query has no ORDER BY, so the
				// order is whatever SQLite returns.
				_item = new Team(_tmpPlayerId, _tmpQuickName, _tmpFinished);
				_item.rank = _cursor.getInt(_cursorIndexOfId);

				_result.add(_item);
			}

			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}
	// </editor-fold desc="--- methods --- [End]">
}
