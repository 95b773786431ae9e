package com.lanmetor.multiathletestopwatch.roomdatabase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.player.PlayerDaoImpl;
import app.race.model.race.Race;

import org.junit.After;
import org.junit.Before;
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

    static final String NAME = "multiathlete_splits_stopwatch_database";

    Context context;
    AppRoomDatabase database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (database != null) {
            database.close();
        }
    }

    static AppRoomDatabase open(Context context) {
        return Room.databaseBuilder(context, AppRoomDatabase.class, NAME)
                .addMigrations(AppRoomDatabase.FIRST_MIGRATION)
                .addMigrations(AppRoomDatabase.SECOND_MIGRATION)
                .addMigrations(AppRoomDatabase.THIRD_MIGRATION)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Test
    public void opensAFileWithTheTwelveTablesAndTheIdentityHash() {
        database = open(context);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();

        File file = context.getDatabasePath(NAME);
        assertTrue(file.exists());
        assertEquals(4, db.getVersion());
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ("
                + "'race_actives','race_stores','clock_states','start_actions','stop_actions','players',"
                + "'opponents','lap_actives','lap_stores','split_actives','split_deletes','time_action_records')")) {
            c.moveToFirst();
            assertEquals(12, c.getInt(0));
        }
        try (Cursor c = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            c.moveToFirst();
            assertEquals("c202b99e60d14092f3fa4dc5145dfe05", c.getString(0));
        }
    }

    @Test
    public void aVersionTwoFileIsMigratedAndKeepsItsRows() {
        database = open(context);
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        database.close();
        setVersion(2);

        database = open(context);
        assertEquals(1, ((PlayerDaoImpl) database.playerDao()).getAllPlayers().size());
        assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void aVersionOneFileHasNoMigrationSoItsTablesAreRebuiltEmpty() {
        database = open(context);
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        database.close();
        setVersion(1);

        database = open(context);
        assertEquals(0, ((PlayerDaoImpl) database.playerDao()).hasPlayers());
        assertEquals(4, database.getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        database = open(context);
        ((PlayerDaoImpl) database.playerDao()).insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));

        database.clearAllTables();

        assertEquals(0, ((PlayerDaoImpl) database.playerDao()).hasPlayers());
    }

    void setVersion(int version) {
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        raw.setVersion(version);
        raw.close();
    }
}
