/*
 * Stores Member objects as rows of the race_actives table through a Room database, mapping rank to
 * id, getId() to race_active_id, name to name and isActive() to is_selected. The constructor
 * compiles an insertion adapter and shared statements once. setSelected and deleteById each
 * acquire one statement, run it inside a transaction and release it in a finally block.
 * getAllRaceActives reads every row through a pooled query and closes its cursor before returning.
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
import app.race.model.member.Member;

import java.util.ArrayList;
import java.util.List;

public final class RaceActiveDaoImpl implements RaceActiveDao
{
	// <editor-fold defaultstate="collapsed" desc="--- Variables --- [Start]">
	public final RoomDatabase database;
	/**
	 * bind fills rank, getId(), name and isActive() as 1 or 0, in the order of the INSERT OR
	 * REPLACE column list.
	 */
	public final EntityInsertionAdapter<Member> __insertionAdapterOfMember;
	public final SharedSQLiteStatement updateNameStatement;
	public final SharedSQLiteStatement updateSelectedStatement;
	public final SharedSQLiteStatement deleteStatement;
	// </editor-fold desc="--- Variables --- [End]">

	// <editor-fold defaultstate="collapsed" desc="--- RaceActiveDaoImpl --- [Start]">
	public RaceActiveDaoImpl(RoomDatabase __db)
	{
		this.database = __db;

		this.__insertionAdapterOfMember = new EntityInsertionAdapter<Member>(__db)
		{
			@Override
			public String createQuery()
			{
				// nullif turns a rank of 0 into NULL for id, so 0 is never stored as a key.
				return "INSERT OR REPLACE INTO `race_actives` (`id`,`race_active_id`,`name`,`is_selected`) VALUES (nullif(?, 0),?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Member value)
			{
				statement.bindLong(1, value.rank);
				statement.bindLong(2, value.getId());

				// A null name is bound as SQL NULL rather than passed to bindString.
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

		this.updateNameStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE race_actives SET name = ? WHERE race_active_id = ?";
				return _query;
			}
		};

		this.updateSelectedStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "UPDATE race_actives SET is_selected = ? WHERE race_active_id = ?";
				return _query;
			}
		};

		// created but not kept
		new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM race_actives";
				return _query;
			}
		};

		this.deleteStatement = new SharedSQLiteStatement(__db)
		{
			@Override
			public String createQuery()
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
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = updateSelectedStatement.acquire();
		int _argIndex = 1;
		// The flag goes in as 1 or 0. Index 2 selects rows by race_active_id, not by the id
		// column.
		_stmt.bindLong(_argIndex, value ? 1 : 0);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, raceActiveId);
		database.beginTransaction();
		try
		{
			// Every row sharing that race_active_id changes; if none match, nothing changes and no
			// error is raised.
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		}
		finally
		{
			// endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls the
			// update back.
			database.endTransaction();
			// hand the shared statement back
			{
				updateSelectedStatement.release(_stmt);
			}
		}
	}

	public List<Member> getAllRaceActives()
	{
		final String _sql = "SELECT * FROM race_actives";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

		database.assertNotSuspendingTransaction();

		final Cursor _cursor = DBUtil.query(database, _statement, false, null);

		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_active_id");
			final int _cursorIndexOfQuickName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
			// Sized to the cursor's row count; an empty table gives an empty list, not null.
			final List<Member> _result = new ArrayList<Member>(_cursor.getCount());

			while(_cursor.moveToNext())
			{
				final Member _item;

				final int _tmpPlayerId;
				_tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);

				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfQuickName);

				final boolean _tmpFinished;
				_tmpFinished = _cursor.getInt(_cursorIndexOfFinished) != 0;

				// id is not passed to the constructor, so rank is assigned separately from the id
				// column.
				_item = new Member(_tmpPlayerId, _tmpName, _tmpFinished);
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

	/**
	 * id is matched against race_active_id, not the id column. Every row with that value is
	 * deleted; if none match, nothing is deleted and no error is raised.
	 */
	public void deleteById(int id)
	{
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = deleteStatement.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, id);
		database.beginTransaction();
		try
		{
			_stmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
			// hand the shared statement back
			{
				deleteStatement.release(_stmt);
			}
		}
	}

}
// </editor-fold desc="--- methods --- [End]">
