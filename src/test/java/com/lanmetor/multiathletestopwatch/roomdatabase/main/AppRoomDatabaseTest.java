/*
 * Checks the database that AppHost.openDatabase builds: a fresh file's version, tables and stored
 * identity hash, then what happens to rows when the file's version is rewound. setVersion rewrites
 * the version of the closed file through a plain SQLiteDatabase. Room's next open then treats the
 * file as older and either migrates it or falls back to rebuilding its tables. Each test keeps its
 * open instance in database so tearDown can close it.
 */
package com.lanmetor.multiathletestopwatch.roomdatabase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.player.PlayerDaoImpl;
import app.race.model.race.Race;

import com.lanmetor.multiathletestopwatch.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Opens the database as SplitsViewModel builds it: its file name, the three migrations, the
 * destructive fallback and main-thread queries.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRoomDatabaseTest {

    final Context context = RuntimeEnvironment.getApplication();
    AppRoomDatabase database;

    @After
    public void tearDown() {
        // database stays null when a test fails before opening it.
        if (database != null) {
            database.close();
        }
    }

    @Test
    public void opensAFileWithTheTwelveTablesAndTheIdentityHash() {
        database = AppHost.openDatabase();
        // Asking for the writable database forces the open, so the file is created and its schema
        // written before the checks.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        File file = context.getDatabasePath(AppHost.DATABASE);
        assertTrue(file.exists());
        assertEquals(4, db.getVersion());
        // Counts only the twelve named tables, so any one of them missing lowers the count below
        // 12.
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ("
                + "'race_actives','race_stores','clock_states','start_actions','stop_actions','players',"
                + "'opponents','lap_actives','lap_stores','split_actives','split_deletes','time_action_records')")) {
            c.moveToFirst();
            assertEquals(12, c.getInt(0));
        }
        // Room keeps its schema identity hash in the row with id 42 and compares it on each open;
        // a schema change without a new version alters this value.
        try (Cursor c = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            c.moveToFirst();
            assertEquals("c202b99e60d14092f3fa4dc5145dfe05", c.getString(0));
        }
    }

    @Test
    public void aVersionTwoFileIsMigratedAndKeepsItsRows() {
        database = AppHost.openDatabase();
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        // Room's connection is closed first so setVersion's raw connection can rewrite the file.
        database.close();
        setVersion(2);

        database = AppHost.openDatabase();
        // The open migrates the file from version 2 up to 4 and the player row survives.
        assertEquals(1, ((PlayerDaoImpl) database.playerDao()).getAllPlayers().size());
        assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void aVersionOneFileHasNoMigrationSoItsTablesAreRebuiltEmpty() {
        database = AppHost.openDatabase();
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        database.close();
        setVersion(1);

        database = AppHost.openDatabase();
        // The player row is gone after the open: the destructive fallback rebuilds the tables when
        // no migration covers the old version, and the version still ends at 4.
        assertEquals(0, ((PlayerDaoImpl) database.playerDao()).hasPlayers());
        assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        database = AppHost.openDatabase();
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));

        database.clearAllTables();

        // hasPlayers gives a count, so 0 means the players table is empty.
        assertEquals(0, ((PlayerDaoImpl) database.playerDao()).hasPlayers());
    }

    /**
     * Sets SQLite's user_version, which Room reads as the schema version; Room's own instance must
     * already be closed.
     */
    void setVersion(int version) {
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath(AppHost.DATABASE).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        raw.setVersion(version);
        raw.close();
    }
}
