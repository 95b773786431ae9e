/*
 * Stores Race objects as rows of the players table through a Room database. On write, sequence
 * maps to id, getId() to player_id, finished to is_selected, and name, team and club to
 * quick_name, first_name and last_name. The constructor compiles an insertion adapter and several
 * shared statements once; setSelected reuses one of them, while each read builds a fresh pooled
 * query per call. Both writes run inside their own transaction. Each read closes its cursor and
 * releases its query in a finally block, rebuilding Race through its five-argument constructor and
 * then setting sequence from id.
 */
package app.db.player;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.race.model.race.Race;

import java.util.ArrayList;
import java.util.List;

public final class PlayerDaoImpl implements PlayerDao
{
	// <editor-fold defaultstate="collapsed" desc="--- Variables --- [Start]">
	public final RoomDatabase database;
	/**
	 * Writes one Race per call with INSERT OR REPLACE, so a row that breaks a uniqueness
	 * constraint replaces the existing row instead of being rejected.
	 */
	public final EntityInsertionAdapter<Race> __insertionAdapterOfPlayer;
	public final SharedSQLiteStatement updateQuickNameStatement;
	/**
	 * Compiled once and reused by setSelected; each acquire must be paired with a release so the
	 * statement can be handed out again.
	 */
	public final SharedSQLiteStatement updateSelectedStatement;
	public final SharedSQLiteStatement deleteStatement;
	// </editor-fold desc="--- Variables --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- PlayerDaoImpl --- [Start]">
	public PlayerDaoImpl(RoomDatabase __db)
	{
		this.database = __db;

		this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Race>(__db)
		{
			@Override
			public String createQuery()
			{
				// nullif(?, 0) sends NULL instead of 0 for id, so a Race whose sequence is 0 is
				// never stored under id 0; SQLite then assigns the key if id is an integer primary
				// key.
				return "INSERT OR REPLACE INTO `players` (`id`,`player_id`,`is_selected`,`quick_name`,`first_name`,`last_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Race value)
			{
				// Indices follow the column list in createQuery: 1 id, 2 player_id, 3 is_selected,
				// 4 quick_name, 5 first_name, 6 last_name; reordering either side breaks the
				// mapping.
				statement.bindLong(1, value.sequence);
				statement.bindLong(2, value.getId());
				// SQLite has no boolean type, so finished is stored as 1 or 0 and is read back as
				// true when nonzero.
				statement.bindLong(3, value.finished ? 1 : 0);

				// Each nullable string is bound with bindNull when null, leaving the column NULL;
				// team and club get the same check.
				if (value.name == null)
				{
					statement.bindNull(4);
				}
				else
				{
					statement.bindString(4, value.name);
				}

				if (value.team == null)
				{
					statement.bindNull(5);
				}
				else
				{
					statement.bindString(5, value.team);
				}

				if (value.club == null)
				{
					statement.bindNull(6);
				}
				else
				{
					statement.bindString(6, value.club);
				}
			}
		};

		// created but not kept
		new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE players SET quick_name = ?, first_name = ?, last_name = ? WHERE player_id = ?";
				return _query;
			}
		};

		this.updateQuickNameStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE players SET quick_name = ? WHERE player_id = ?";
				return _query;
			}
		};

		this.updateSelectedStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE players SET is_selected = ? WHERE player_id = ?";
				return _query;
			}
		};

		// created but not kept
		new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM players";
				return _query;
			}
		};

		this.deleteStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM players WHERE player_id = ?";
				return _query;
			}
		};
	}
	// </editor-fold desc="--- PlayerDaoImpl --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- methods --- [Start]">
	public int hasPlayers()
	{
		// EXISTS yields 1 when the table has at least one row and 0 otherwise, so the int works as
		// a yes/no flag.
		final String _sql = "SELECT EXISTS (SELECT * FROM players LIMIT 1)";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

		// Room's guard against running this blocking call inside a suspending transaction; it
		// throws if one is active on this thread.
		database.assertNotSuspendingTransaction();

		// false turns off copying the cursor into memory, and null means the query gets no
		// cancellation signal.
		Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try
		{
			// A cursor with no row falls back to 0, the same answer as an empty table.
			return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * playerId is matched against player_id, not the id column.
	 */
	public void setSelected(int playerId, boolean value)
	{
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = updateSelectedStatement.acquire();
		// The flag is bound as 1 or 0. If no row matches, the update changes nothing and raises no
		// error.
		_stmt.bindLong(1, value ? 1 : 0);
		_stmt.bindLong(2, playerId);
		database.beginTransaction();
		try
		{
			// If executeUpdateDelete throws, setTransactionSuccessful is skipped and
			// endTransaction rolls the update back.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
			// Released after the transaction ends, even on failure, so the next setSelected call
			// can acquire the statement.
			updateSelectedStatement.release(_stmt);
		}
	}

	public Race getPlayer(int playerId)
	{
		final String _sql = "SELECT * FROM players WHERE player_id = ?";
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

		int _arg0 = 1;
		_statement.bindLong(_arg0, playerId);

		database.assertNotSuspendingTransaction();

		Cursor _cursor = DBUtil.query(database, _statement, false, null);

		try
		{
			// Columns are found by name because SELECT * fixes no order; a missing column throws
			// IllegalArgumentException.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
			int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
			int _cursorIndexOfQuickName = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_name");
			int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
			int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");

			Race _result;
			// Only the first matching row is read. With no match the result is null; for example,
			// getPlayer(7) returns null when no row has player_id 7.
			if(_cursor.moveToFirst())
			{
				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final boolean _tmpFinished;
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				final java.lang.String _tmpQuickName;
				_tmpQuickName = _cursor.getString(_cursorIndexOfQuickName);

				final java.lang.String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);

				final java.lang.String _tmpTeam;
				_tmpTeam = _cursor.getString(_cursorIndexOfTeam);

				_result = new Race(_tmpPlayerId, _tmpFinished, _tmpQuickName, _tmpName, _tmpTeam);
				// id is not a constructor argument, so sequence is filled in afterwards; passing
				// this object back to insertPlayer then binds the same id.
				_result.sequence = _cursor.getInt(_cursorIndexOfId);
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

	public List<Race> getAllPlayers()
	{
		final String _sql = "SELECT * FROM players";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

		database.assertNotSuspendingTransaction();

		final Cursor _cursor = DBUtil.query(database, _statement, false, null);

		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "player_id");
			final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
			final int _cursorIndexOfQuickName = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_name");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
			final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
			// Capacity is preset from the row count; an empty table yields an empty list, never
			// null.
			final List<Race> _result = new ArrayList<Race>(_cursor.getCount());

			while(_cursor.moveToNext())
			{
				final Race _item;

				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final boolean _tmpFinished;
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				final String _tmpQuickName;
				_tmpQuickName = _cursor.getString(_cursorIndexOfQuickName);

				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);

				final String _tmpTeam;
				_tmpTeam = _cursor.getString(_cursorIndexOfTeam);

				_item = new Race(_tmpPlayerId, _tmpFinished, _tmpQuickName, _tmpName, _tmpTeam);
				_item.sequence = _cursor.getInt(_cursorIndexOfId);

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

	public void insertPlayer(final Race controller)
	{
		database.assertNotSuspendingTransaction();

		// The transaction brackets the insert, so a failure while binding or executing leaves the
		// table unchanged.
		database.beginTransaction();

		try
		{
			// Runs the adapter's bind on controller, then executes the INSERT OR REPLACE.
			__insertionAdapterOfPlayer.insert(controller);
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}
	// </editor-fold desc="--- methods --- [End]">
}
