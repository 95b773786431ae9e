/*
 * Implements the app's Room database over twelve SQLite tables. createOpenHelper hands Room a
 * delegate whose callbacks build, drop and check the schema, clear leftover sync triggers before a
 * migration, and pass create, open and destructive-migration events on to any registered
 * callbacks. createInvalidationTracker lists the same twelve table names for change tracking, and
 * clearAllTables empties them in one transaction. Each DAO accessor builds its object on first
 * call under the instance lock and caches it in a volatile field, so later calls return that same
 * object without locking.
 */
package com.lanmetor.multiathletestopwatch.roomdatabase.main;

import android.content.Context;
import android.database.Cursor;

import app.race.dao.ClockStateDao;
import app.race.dao.ClockStateDao2;
import app.race.dao.RaceActionDao;
import app.race.dao.SplitDao;
import app.race.dao.StartActionDao;
import app.race.dao.StopActionDao;
import app.race.dao.opponent.AthleteDao;
import app.race.dao.opponent.OpponentDao;
import app.db.player.PlayerDao;
import app.db.player.PlayerDaoImpl;
import app.db.race.RaceActiveDao;
import app.db.race.RaceActiveDaoImpl;
import app.db.race.RaceStoreDao;
import app.db.race.RaceStoreDaoImpl;
import app.data.timeaction.TimeActionDao;
import app.data.timeaction.TimeActionDaoImpl;
import app.data.lap.LapActiveDao;
import app.data.lap.LapActiveDaoImpl;
import app.data.lap.LapStoreDao;
import app.data.lap.LapStoreDaoImpl;
import app.race.dao2.SplitActiveDao;
import app.race.dao2.SplitActiveDaoImpl;
import app.race.dao2.SplitDeleteDao;
import app.race.dao2.SplitDeleteDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Concrete database over twelve tables. It creates, drops and checks the schema, and gives out one
 * lazily built DAO per type. The table list appears in four places (the create, drop, check and
 * pre-migration callbacks), and all four must change together.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {

    /**
     * Each of these twelve fields caches one DAO for the life of this database object. It stays
     * null until its accessor first runs. volatile makes an object published inside the lock
     * visible to another thread's unlocked null check, which the double-checked accessors below
     * rely on.
     */
    public volatile ClockStateDao _clockStateDao;
    public volatile LapActiveDao _lapActiveDao;
    public volatile LapStoreDao _lapStoreDao;
    /**
     * Filled by athleteDao, not by a method named after the field, and typed as AthleteDao, which
     * is the type that accessor returns.
     */
    public volatile AthleteDao _opponentDao;
    public volatile PlayerDao _playerDao;
    public volatile RaceActiveDao _raceActiveDao;
    public volatile RaceStoreDao _raceStoreDao;
    public volatile SplitActiveDao _splitActiveDao;
    public volatile SplitDeleteDao _splitDeleteDao;
    public volatile SplitDao _splitDao;
    public volatile RaceActionDao _raceActionDao;
    /**
     * The last cached DAO field, filled by timeActionDao. Adding a DAO means adding a field here
     * and an accessor below written in the same pattern.
     */
    public volatile TimeActionDao _timeActionDao;

    /**
     * Builds the helper that owns the schema callbacks: createAllTables creates the tables,
     * dropAllTables drops them, onPreMigrate runs before migration and onValidateSchema
     * checks the existing tables. Only the context is checked
     * here; the name is passed through as it is, even when null.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string passed after the callbacks must be exactly the value inserted into
        // room_master_table in createAllTables. Change one and the other must change with it.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // createAllTables gets one SupportSQLiteDatabase and runs plain DDL on it. Because
            // every CREATE uses IF NOT EXISTS, running this against a file that already holds some
            // of the tables creates only the missing ones and leaves existing rows in place.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table has its own AUTOINCREMENT id as primary key. The other *_id columns
                // are ordinary INTEGER NOT NULL values with no REFERENCES clause, so the schema
                // itself does not link rows across tables, and no delete cascades.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `race_actives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `name` TEXT, `is_selected` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `race_stores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_store_id` INTEGER NOT NULL, `name` TEXT, `is_selected` INTEGER NOT NULL)");
                // Both time columns are NOT NULL INTEGERs, so every clock_states row must carry a
                // value for each. onValidateSchema checks them with notNull set to true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `clock_states` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `at_start_modded_system_time` INTEGER NOT NULL, `at_pause_elapsed_time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `start_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `start_action_id` INTEGER NOT NULL, `system_time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stop_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `stop_action_id` INTEGER NOT NULL, `system_time` INTEGER NOT NULL)");
                // players is the only table with three TEXT columns, all of them nullable. A row
                // may hold just a player_id and a selection flag and leave every name empty.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `players` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `player_id` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, `quick_name` TEXT, `first_name` TEXT, `last_name` TEXT)");
                // opponents carries both race_active_id and player_id, so one row pairs a player
                // with an active race under its own opponent_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `opponents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `opponent_id` INTEGER NOT NULL, `player_id` INTEGER NOT NULL, `quick_name` TEXT)");
                // This table spells the column splitTime, while lap_stores uses split_time. The
                // name checked in onValidateSchema must match the one declared here exactly, or the check
                // fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lap_actives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `move_id` INTEGER NOT NULL, `opponent_id` INTEGER NOT NULL, `splitTime` INTEGER NOT NULL)");
                // lap_stores is keyed by race_store_id, not race_active_id, and, unlike
                // lap_actives, holds lap_time, lap_number and is_selected besides the split time.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lap_stores` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_store_id` INTEGER NOT NULL, `move_id` INTEGER NOT NULL, `player_id` INTEGER NOT NULL, `split_time` INTEGER NOT NULL, `lap_time` INTEGER NOT NULL, `lap_number` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL)");
                // split_actives and split_deletes, on the next line, declare identical column
                // lists. They are separate tables, though, and each is created, dropped,
                // validated, cleared and tracked on its own.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `split_actives` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `move_id` INTEGER NOT NULL, `splitTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `split_deletes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `move_id` INTEGER NOT NULL, `splitTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `time_action_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `race_active_id` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `action_type` INTEGER NOT NULL, `action_id` INTEGER NOT NULL, `opponent_id` INTEGER NOT NULL)");
                // room_master_table is created here but is absent from dropAllTables,
                // clearAllTables and the invalidation tracker list. Its identity row therefore
                // survives all three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row even if createAllTables runs again. The
                // hash text must stay identical to the first string passed to the helper
                // constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c202b99e60d14092f3fa4dc5145dfe05')");
            }

            // dropAllTables drops the twelve app tables in the same order they are created. That
            // order carries no meaning, because no table has a foreign key on another.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table that createAllTables creates. IF EXISTS lets this succeed on a file where
                // some tables were never created.
                _db.execSQL("DROP TABLE IF EXISTS `race_actives`");
                _db.execSQL("DROP TABLE IF EXISTS `race_stores`");
                _db.execSQL("DROP TABLE IF EXISTS `clock_states`");
                _db.execSQL("DROP TABLE IF EXISTS `start_actions`");
                _db.execSQL("DROP TABLE IF EXISTS `stop_actions`");
                _db.execSQL("DROP TABLE IF EXISTS `players`");
                _db.execSQL("DROP TABLE IF EXISTS `opponents`");
                _db.execSQL("DROP TABLE IF EXISTS `lap_actives`");
                _db.execSQL("DROP TABLE IF EXISTS `lap_stores`");
                _db.execSQL("DROP TABLE IF EXISTS `split_actives`");
                _db.execSQL("DROP TABLE IF EXISTS `split_deletes`");
                _db.execSQL("DROP TABLE IF EXISTS `time_action_records`");
                // mCallbacks may be null, so onDestructiveMigration is called on each element only when it is set, and only
                // after all tables are gone.
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, and each callback is called in list
                    // order with the same database whose tables were just dropped.
                    for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Drops leftover FTS content sync triggers before migrating.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // The trigger names are copied into a list, and the cursor is closed, before any
                // DROP runs. This way the schema is not changed while sqlite_master is still being
                // read.
                final List<String> _existingTriggers = new ArrayList<>();
                // The query returns every trigger in the file, whatever created it. The prefix
                // test below decides which of them are dropped.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _existingTriggers.add(_cursor.getString(0));
                    }
                } finally {
                    // Closing in finally frees the cursor even if reading a row throws. If that
                    // happens, no trigger is dropped.
                    _cursor.close();
                }
                for (String _triggerName : _existingTriggers) {
                    // Only names that begin with this prefix are dropped, and other triggers are
                    // kept. createAllTables creates no triggers, so on a file whose schema came
                    // only from it the loop drops nothing.
                    if (_triggerName.startsWith("room_fts_content_sync_")) {
                        // The name is appended exactly as sqlite_master reported it. IF EXISTS
                        // makes the statement a no-op if that trigger is already gone.
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName);
                    }
                }
            }

            // Nothing is run after a migration. Any post-migration work has to come from outside
            // this delegate.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // onCreate only forwards the event to each registered callback in list order. It
            // creates no tables itself, since table creation lives in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Keeps the open file and starts the invalidation tracker on it before the callbacks run.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, so the tracker setup on the next line and the callbacks
                // after it run once the field already holds this open file.
                AppRoomDatabase_Impl.this.mDatabase = _db;
                // Starts change tracking on this file. The tables it watches are the ones listed
                // in createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (AppRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Compares each table as declared below with the table found in the file, in the same
            // order as createAllTables. The first mismatch returns false with both descriptions, and the
            // tables after it are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity passed to each column map equals that table's column count. It is 4
                // here, 5 for opponents and lap_actives, 6 for players and time_action_records,
                // and 8 for lap_stores.
                final HashMap<String, TableInfo.Column> _columnsRaceActive = new HashMap<String, TableInfo.Column>(4);
                // Each entry must agree with the CREATE TABLE for race_actives in createAllTables. TEXT
                // columns pass false here, matching their declaration without NOT NULL, and only
                // id carries 1 in the fourth argument, matching its PRIMARY KEY.
                _columnsRaceActive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The null fifth argument matches the missing DEFAULT clause: no column in
                // createAllTables declares a default, so every entry here passes null.
                _columnsRaceActive.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsRaceActive.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRaceActive.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                // Both sets are empty because no table in createAllTables declares a foreign key or an index.
                // Adding either to a CREATE statement means adding it here as well.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRaceActive = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRaceActive = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRaceActive = new TableInfo("race_actives", _columnsRaceActive, _foreignKeysRaceActive, _indicesRaceActive);
                // Reads the table's current columns, foreign keys and indices from the open file,
                // so that the comparison below sets the declared shape against the real one.
                final TableInfo _existingRaceActive = TableInfo.read(_db, "race_actives");
                // A single difference in any column's name, type, nullability or key position
                // makes this false and ends validation at this table.
                if (!_infoRaceActive.equals(_existingRaceActive)) {
                    // The message holds the table name, an entity path, and both the expected and
                    // the found TableInfo text, so a failure shows which side differs.
                    return new RoomOpenHelper.ValidationResult(false, "race_actives(com.example.multiathletestopwatch.roomdatabase.entity.races.active.RaceActiveEntity).\n"
                            + " Expected:\n" + _infoRaceActive + "\n"
                            + " Found:\n" + _existingRaceActive);
                }
                // race_stores uses the same four-column shape as race_actives. Only its second
                // column is named race_store_id instead of race_active_id.
                final HashMap<String, TableInfo.Column> _columnsRaceStore = new HashMap<String, TableInfo.Column>(4);
                _columnsRaceStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRaceStore.put("race_store_id", new TableInfo.Column("race_store_id", "INTEGER", true, 0, null, 1));
                _columnsRaceStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsRaceStore.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRaceStore = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRaceStore = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRaceStore = new TableInfo("race_stores", _columnsRaceStore, _foreignKeysRaceStore, _indicesRaceStore);
                final TableInfo _existingRaceStore = TableInfo.read(_db, "race_stores");
                if (!_infoRaceStore.equals(_existingRaceStore)) {
                    return new RoomOpenHelper.ValidationResult(false, "race_stores(com.example.multiathletestopwatch.roomdatabase.entity.races.store.RaceStoreEntity).\n"
                            + " Expected:\n" + _infoRaceStore + "\n"
                            + " Found:\n" + _existingRaceStore);
                }
                // All four clock_states columns are NOT NULL INTEGERs, so each entry passes true.
                // Only id passes 1 as its key position.
                final HashMap<String, TableInfo.Column> _columnsClockState = new HashMap<String, TableInfo.Column>(4);
                _columnsClockState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsClockState.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsClockState.put("at_start_modded_system_time", new TableInfo.Column("at_start_modded_system_time", "INTEGER", true, 0, null, 1));
                _columnsClockState.put("at_pause_elapsed_time", new TableInfo.Column("at_pause_elapsed_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClockState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClockState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClockState = new TableInfo("clock_states", _columnsClockState, _foreignKeysClockState, _indicesClockState);
                final TableInfo _existingClockState = TableInfo.read(_db, "clock_states");
                if (!_infoClockState.equals(_existingClockState)) {
                    return new RoomOpenHelper.ValidationResult(false, "clock_states(com.example.multiathletestopwatch.roomdatabase.entity.clock.ClockStateEntity).\n"
                            + " Expected:\n" + _infoClockState + "\n"
                            + " Found:\n" + _existingClockState);
                }
                // start_actions and the stop_actions block that follows are checked as separate
                // tables with the same shape. Only their third column name differs.
                final HashMap<String, TableInfo.Column> _columnsStartAction = new HashMap<String, TableInfo.Column>(4);
                _columnsStartAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStartAction.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsStartAction.put("start_action_id", new TableInfo.Column("start_action_id", "INTEGER", true, 0, null, 1));
                _columnsStartAction.put("system_time", new TableInfo.Column("system_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartAction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartAction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartAction = new TableInfo("start_actions", _columnsStartAction, _foreignKeysStartAction, _indicesStartAction);
                final TableInfo _existingStartAction = TableInfo.read(_db, "start_actions");
                if (!_infoStartAction.equals(_existingStartAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "start_actions(com.example.multiathletestopwatch.roomdatabase.entity.clock.StartActionEntity).\n"
                            + " Expected:\n" + _infoStartAction + "\n"
                            + " Found:\n" + _existingStartAction);
                }
                final HashMap<String, TableInfo.Column> _columnsStopAction = new HashMap<String, TableInfo.Column>(4);
                _columnsStopAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStopAction.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsStopAction.put("stop_action_id", new TableInfo.Column("stop_action_id", "INTEGER", true, 0, null, 1));
                _columnsStopAction.put("system_time", new TableInfo.Column("system_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStopAction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStopAction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStopAction = new TableInfo("stop_actions", _columnsStopAction, _foreignKeysStopAction, _indicesStopAction);
                final TableInfo _existingStopAction = TableInfo.read(_db, "stop_actions");
                if (!_infoStopAction.equals(_existingStopAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "stop_actions(com.example.multiathletestopwatch.roomdatabase.entity.clock.StopActionEntity).\n"
                            + " Expected:\n" + _infoStopAction + "\n"
                            + " Found:\n" + _existingStopAction);
                }
                // The three TEXT name columns pass false, matching their nullable declarations.
                // Setting NOT NULL on one of them in createAllTables would require flipping it
                // here too.
                final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(6);
                _columnsPlayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlayer.put("player_id", new TableInfo.Column("player_id", "INTEGER", true, 0, null, 1));
                _columnsPlayer.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                _columnsPlayer.put("quick_name", new TableInfo.Column("quick_name", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                _columnsPlayer.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlayer = new TableInfo("players", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
                final TableInfo _existingPlayer = TableInfo.read(_db, "players");
                if (!_infoPlayer.equals(_existingPlayer)) {
                    return new RoomOpenHelper.ValidationResult(false, "players(com.example.multiathletestopwatch.roomdatabase.entity.players.PlayerEntity).\n"
                            + " Expected:\n" + _infoPlayer + "\n"
                            + " Found:\n" + _existingPlayer);
                }
                // opponents has five columns, so the map is sized 5. quick_name is its only
                // nullable column.
                final HashMap<String, TableInfo.Column> _columnsOpponent = new HashMap<String, TableInfo.Column>(5);
                _columnsOpponent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOpponent.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsOpponent.put("opponent_id", new TableInfo.Column("opponent_id", "INTEGER", true, 0, null, 1));
                _columnsOpponent.put("player_id", new TableInfo.Column("player_id", "INTEGER", true, 0, null, 1));
                _columnsOpponent.put("quick_name", new TableInfo.Column("quick_name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpponent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpponent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpponent = new TableInfo("opponents", _columnsOpponent, _foreignKeysOpponent, _indicesOpponent);
                final TableInfo _existingOpponent = TableInfo.read(_db, "opponents");
                if (!_infoOpponent.equals(_existingOpponent)) {
                    return new RoomOpenHelper.ValidationResult(false, "opponents(com.example.multiathletestopwatch.roomdatabase.entity.opponents.OpponentEntity).\n"
                            + " Expected:\n" + _infoOpponent + "\n"
                            + " Found:\n" + _existingOpponent);
                }
                // lap_actives stores opponent_id where lap_stores stores player_id. Each
                // validation block must follow its own CREATE statement, not the other one's.
                final HashMap<String, TableInfo.Column> _columnsLapActive = new HashMap<String, TableInfo.Column>(5);
                _columnsLapActive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLapActive.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsLapActive.put("move_id", new TableInfo.Column("move_id", "INTEGER", true, 0, null, 1));
                _columnsLapActive.put("opponent_id", new TableInfo.Column("opponent_id", "INTEGER", true, 0, null, 1));
                _columnsLapActive.put("splitTime", new TableInfo.Column("splitTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLapActive = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLapActive = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLapActive = new TableInfo("lap_actives", _columnsLapActive, _foreignKeysLapActive, _indicesLapActive);
                final TableInfo _existingLapActive = TableInfo.read(_db, "lap_actives");
                if (!_infoLapActive.equals(_existingLapActive)) {
                    return new RoomOpenHelper.ValidationResult(false, "lap_actives(com.example.multiathletestopwatch.roomdatabase.entity.times.laps.LapActiveEntity).\n"
                            + " Expected:\n" + _infoLapActive + "\n"
                            + " Found:\n" + _existingLapActive);
                }
                // lap_stores is the widest table, with eight columns. Every NOT NULL INTEGER
                // column in createAllTables passes true here.
                final HashMap<String, TableInfo.Column> _columnsLapStore = new HashMap<String, TableInfo.Column>(8);
                _columnsLapStore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLapStore.put("race_store_id", new TableInfo.Column("race_store_id", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("move_id", new TableInfo.Column("move_id", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("player_id", new TableInfo.Column("player_id", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("split_time", new TableInfo.Column("split_time", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("lap_time", new TableInfo.Column("lap_time", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("lap_number", new TableInfo.Column("lap_number", "INTEGER", true, 0, null, 1));
                _columnsLapStore.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLapStore = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLapStore = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLapStore = new TableInfo("lap_stores", _columnsLapStore, _foreignKeysLapStore, _indicesLapStore);
                final TableInfo _existingLapStore = TableInfo.read(_db, "lap_stores");
                if (!_infoLapStore.equals(_existingLapStore)) {
                    return new RoomOpenHelper.ValidationResult(false, "lap_stores(com.example.multiathletestopwatch.roomdatabase.entity.times.laps.LapStoreEntity).\n"
                            + " Expected:\n" + _infoLapStore + "\n"
                            + " Found:\n" + _existingLapStore);
                }
                // split_actives is checked before split_deletes, in the order they are created. A
                // mismatch here returns before split_deletes is read at all.
                final HashMap<String, TableInfo.Column> _columnsSplitActive = new HashMap<String, TableInfo.Column>(4);
                _columnsSplitActive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSplitActive.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsSplitActive.put("move_id", new TableInfo.Column("move_id", "INTEGER", true, 0, null, 1));
                _columnsSplitActive.put("splitTime", new TableInfo.Column("splitTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSplitActive = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSplitActive = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSplitActive = new TableInfo("split_actives", _columnsSplitActive, _foreignKeysSplitActive, _indicesSplitActive);
                final TableInfo _existingSplitActive = TableInfo.read(_db, "split_actives");
                if (!_infoSplitActive.equals(_existingSplitActive)) {
                    return new RoomOpenHelper.ValidationResult(false, "split_actives(com.example.multiathletestopwatch.roomdatabase.entity.times.splits.SplitActiveEntity).\n"
                            + " Expected:\n" + _infoSplitActive + "\n"
                            + " Found:\n" + _existingSplitActive);
                }
                // Same four entries as split_actives. Editing one of the two tables in
                // createAllTables means editing only its own block here.
                final HashMap<String, TableInfo.Column> _columnsSplitDelete = new HashMap<String, TableInfo.Column>(4);
                _columnsSplitDelete.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSplitDelete.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsSplitDelete.put("move_id", new TableInfo.Column("move_id", "INTEGER", true, 0, null, 1));
                _columnsSplitDelete.put("splitTime", new TableInfo.Column("splitTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSplitDelete = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSplitDelete = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSplitDelete = new TableInfo("split_deletes", _columnsSplitDelete, _foreignKeysSplitDelete, _indicesSplitDelete);
                final TableInfo _existingSplitDelete = TableInfo.read(_db, "split_deletes");
                if (!_infoSplitDelete.equals(_existingSplitDelete)) {
                    return new RoomOpenHelper.ValidationResult(false, "split_deletes(com.example.multiathletestopwatch.roomdatabase.entity.times.splits.SplitDeleteEntity).\n"
                            + " Expected:\n" + _infoSplitDelete + "\n"
                            + " Found:\n" + _existingSplitDelete);
                }
                // time_action_records is the last table checked, so it is validated only when the
                // eleven tables before it all matched.
                final HashMap<String, TableInfo.Column> _columnsTimeActionRecord = new HashMap<String, TableInfo.Column>(6);
                _columnsTimeActionRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTimeActionRecord.put("race_active_id", new TableInfo.Column("race_active_id", "INTEGER", true, 0, null, 1));
                _columnsTimeActionRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0, null, 1));
                _columnsTimeActionRecord.put("action_type", new TableInfo.Column("action_type", "INTEGER", true, 0, null, 1));
                _columnsTimeActionRecord.put("action_id", new TableInfo.Column("action_id", "INTEGER", true, 0, null, 1));
                _columnsTimeActionRecord.put("opponent_id", new TableInfo.Column("opponent_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimeActionRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimeActionRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimeActionRecord = new TableInfo("time_action_records", _columnsTimeActionRecord, _foreignKeysTimeActionRecord, _indicesTimeActionRecord);
                final TableInfo _existingTimeActionRecord = TableInfo.read(_db, "time_action_records");
                if (!_infoTimeActionRecord.equals(_existingTimeActionRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "time_action_records(com.example.multiathletestopwatch.roomdatabase.entity.records.TimeActionRecordEntity).\n"
                            + " Expected:\n" + _infoTimeActionRecord + "\n"
                            + " Found:\n" + _existingTimeActionRecord);
                }
                // Reached only when all twelve comparisons matched. A true result carries a null
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c202b99e60d14092f3fa4dc5145dfe05", "278017fdbec6fee7c8ce67d60f9b762e");
        // Both values are read from the configuration Room passes in. The name is used as given,
        // and with SupportSQLiteOpenHelper a null name gives an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Fails before any helper is built, so a missing context never reaches the factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Registering _openHelper as the callback is what links the file's lifecycle events to the
        // delegate's create, migrate, validate and open methods.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openHelper)
                .build();
        // The returned helper comes from configuration.sqliteOpenHelperFactory, built from the same context, name and
        // open helper checked above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The helper is returned unopened. The delegate callbacks run when the database is first
        // opened through it.
        return _helper;
    }

    /**
     * The tracker is built over this database and watches exactly the twelve app tables.
     * room_master_table is not in the list.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Stays empty because no table here is a virtual table with shadow tables to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Stays empty because the schema declares no views whose base tables would need listing.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The names here must be the same twelve tables created in createAllTables. Both maps are empty
        // because the schema declares no virtual tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "race_actives","race_stores","clock_states","start_actions","stop_actions","players","opponents","lap_actives","lap_stores","split_actives","split_deletes","time_action_records");
    }

    /**
     * Empties all twelve tables in one transaction, then checkpoints the log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread before any work is done, since the deletes and VACUUM
        // below block until they finish.
        super.assertNotMainThread();
        // Takes the writable database from the same open helper that createOpenHelper built,
        // opening it first if needed.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the database class, not directly on _db, and
            // setTransactionSuccessful and endTransaction below use the same path.
            super.beginTransaction();
            // The delete order does not matter, because no table references another. All twelve
            // deletes commit or roll back together.
            _db.execSQL("DELETE FROM `race_actives`");
            _db.execSQL("DELETE FROM `race_stores`");
            _db.execSQL("DELETE FROM `clock_states`");
            _db.execSQL("DELETE FROM `start_actions`");
            _db.execSQL("DELETE FROM `stop_actions`");
            _db.execSQL("DELETE FROM `players`");
            _db.execSQL("DELETE FROM `opponents`");
            _db.execSQL("DELETE FROM `lap_actives`");
            _db.execSQL("DELETE FROM `lap_stores`");
            _db.execSQL("DELETE FROM `split_actives`");
            _db.execSQL("DELETE FROM `split_deletes`");
            _db.execSQL("DELETE FROM `time_action_records`");
            // Marks the transaction for commit. If any DELETE above throws, this line is skipped
            // and endTransaction rolls back all twelve deletes.
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete, so the transaction is always closed before the
            // checkpoint and VACUUM.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. If an outer transaction is still
            // open, for example when this is called from inside one, the compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each accessor uses double-checked locking: an unlocked read returns the cached DAO once it
     * exists, and only the first calls take the lock.
     */
    @Override
    public ClockStateDao clockStateDao() {
        // Fast path with no locking. The field is volatile, so a non-null value seen here is an
        // object fully built by whichever thread created it.
        if (_clockStateDao != null) {
            return _clockStateDao;
        } else {
            // Every accessor locks on this same database object, so first calls to different
            // accessors made at the same moment run one after another.
            synchronized(this) {
                // The second check is needed because another thread may have built the DAO between
                // the unlocked read and taking the lock. Without it, two instances could be made
                // and one of them overwritten.
                if(_clockStateDao == null) {
                    // The DAO gets this database object and is kept until the database object
                    // itself is discarded.
                    _clockStateDao = new ClockStateDao2(this);
                }
                // Returned inside the lock, so a caller that built the DAO, or found it built,
                // always gets the value now in the field.
                return _clockStateDao;
            }
        }
    }

    /**
     * Same double-checked pattern as clockStateDao. A LapActiveDaoImpl is built on the first call
     * and reused after that.
     */
    @Override
    public LapActiveDao lapActiveDao() {
        if (_lapActiveDao != null) {
            return _lapActiveDao;
        } else {
            synchronized(this) {
                if(_lapActiveDao == null) {
                    _lapActiveDao = new LapActiveDaoImpl(this);
                }
                return _lapActiveDao;
            }
        }
    }

    /**
     * Same pattern. Every caller shares one LapStoreDaoImpl for this database object.
     */
    @Override
    public LapStoreDao lapStoreDao() {
        if (_lapStoreDao != null) {
            return _lapStoreDao;
        } else {
            synchronized(this) {
                if(_lapStoreDao == null) {
                    _lapStoreDao = new LapStoreDaoImpl(this);
                }
                return _lapStoreDao;
            }
        }
    }

    /**
     * Caches its result in _opponentDao. The object built on first call is an OpponentDao,
     * returned as an AthleteDao.
     */
    @Override
    public AthleteDao athleteDao() {
        if (_opponentDao != null) {
            return _opponentDao;
        } else {
            synchronized(this) {
                if(_opponentDao == null) {
                    _opponentDao = new OpponentDao(this);
                }
                return _opponentDao;
            }
        }
    }

    /**
     * Same pattern. One PlayerDaoImpl is created on first use, and every later call returns it.
     */
    @Override
    public PlayerDao playerDao() {
        if (_playerDao != null) {
            return _playerDao;
        } else {
            synchronized(this) {
                if(_playerDao == null) {
                    _playerDao = new PlayerDaoImpl(this);
                }
                return _playerDao;
            }
        }
    }

    /**
     * Same pattern. The RaceActiveDaoImpl is built under the shared lock only while the field is
     * still null.
     */
    @Override
    public RaceActiveDao raceActiveDao() {
        if (_raceActiveDao != null) {
            return _raceActiveDao;
        } else {
            synchronized(this) {
                if(_raceActiveDao == null) {
                    _raceActiveDao = new RaceActiveDaoImpl(this);
                }
                return _raceActiveDao;
            }
        }
    }

    /**
     * Same pattern. One RaceStoreDaoImpl is built and cached in _raceStoreDao.
     */
    @Override
    public RaceStoreDao raceStoreDao() {
        if (_raceStoreDao != null) {
            return _raceStoreDao;
        } else {
            synchronized(this) {
                if(_raceStoreDao == null) {
                    _raceStoreDao = new RaceStoreDaoImpl(this);
                }
                return _raceStoreDao;
            }
        }
    }

    /**
     * Same pattern. One SplitActiveDaoImpl is built on first call.
     */
    @Override
    public SplitActiveDao splitActiveDao() {
        if (_splitActiveDao != null) {
            return _splitActiveDao;
        } else {
            synchronized(this) {
                if(_splitActiveDao == null) {
                    _splitActiveDao = new SplitActiveDaoImpl(this);
                }
                return _splitActiveDao;
            }
        }
    }

    /**
     * Same pattern. One SplitDeleteDaoImpl is built on first call and shared afterwards.
     */
    @Override
    public SplitDeleteDao splitDeleteDao() {
        if (_splitDeleteDao != null) {
            return _splitDeleteDao;
        } else {
            synchronized(this) {
                if(_splitDeleteDao == null) {
                    _splitDeleteDao = new SplitDeleteDaoImpl(this);
                }
                return _splitDeleteDao;
            }
        }
    }

    /**
     * Same pattern. The object cached and returned here is a StartActionDao held as a SplitDao.
     */
    @Override
    public SplitDao splitDao() {
        if (_splitDao != null) {
            return _splitDao;
        } else {
            synchronized(this) {
                if(_splitDao == null) {
                    _splitDao = new StartActionDao(this);
                }
                return _splitDao;
            }
        }
    }

    /**
     * Same pattern. The object cached and returned here is a StopActionDao held as a
     * RaceActionDao.
     */
    @Override
    public RaceActionDao raceActionDao() {
        if (_raceActionDao != null) {
            return _raceActionDao;
        } else {
            synchronized(this) {
                if(_raceActionDao == null) {
                    _raceActionDao = new StopActionDao(this);
                }
                return _raceActionDao;
            }
        }
    }

    /**
     * The last accessor, in the same pattern. One TimeActionDaoImpl is built under the lock and
     * returned on every later call.
     */
    @Override
    public TimeActionDao timeActionDao() {
        if (_timeActionDao != null) {
            return _timeActionDao;
        } else {
            synchronized(this) {
                if(_timeActionDao == null) {
                    _timeActionDao = new TimeActionDaoImpl(this);
                }
                return _timeActionDao;
            }
        }
    }
}
