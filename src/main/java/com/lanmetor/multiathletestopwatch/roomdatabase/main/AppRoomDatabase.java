/*
 * Room database declaration: Room generates the concrete class, including one implementation per
 * abstract DAO accessor. INSTANCE is a plain static holder that MainActivity clears on
 * destruction. Three migrations with empty bodies let Room move existing databases from version 2
 * or 3 to 4 without changing tables. execute wraps a Runnable in one database transaction.
 */
package com.lanmetor.multiathletestopwatch.roomdatabase.main;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.race.dao.RaceActionDao;
import app.race.dao.ClockStateDao;
import app.data.lap.LapActiveDao;
import app.data.lap.LapStoreDao;
import app.db.player.PlayerDao;
import app.db.race.RaceActiveDao;
import app.db.race.RaceStoreDao;
import app.race.dao2.SplitActiveDao;
import app.race.dao2.SplitDeleteDao;
import app.race.dao.opponent.AthleteDao;
import app.race.dao.SplitDao;
import app.data.timeaction.TimeActionDao;

public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract PlayerDao playerDao();
    public abstract RaceActiveDao raceActiveDao();
    public abstract RaceStoreDao raceStoreDao();
    public abstract RaceActionDao raceActionDao();
    public abstract ClockStateDao clockStateDao();
    public abstract SplitDao splitDao();
    public abstract AthleteDao athleteDao();
    public abstract SplitActiveDao splitActiveDao();
    public abstract SplitDeleteDao splitDeleteDao();
    public abstract LapActiveDao lapActiveDao();
    public abstract LapStoreDao lapStoreDao();
    public abstract TimeActionDao timeActionDao();

    /**
     * Not synchronized and not set in this class; readers must handle null, since MainActivity
     * resets it in onDestroy.
     */
    public static AppRoomDatabase INSTANCE;

    // Migrations that make no schema changes.
    public static Migration FIRST_MIGRATION = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * Lets a version 2 database reach 4 in one step; Room prefers this direct path over chaining 2
     * to 3 and 3 to 4.
     */
    public static Migration SECOND_MIGRATION = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * Covers databases already at version 3. With an empty body, Room still checks the resulting
     * schema against the expected one.
     */
    public static Migration THIRD_MIGRATION = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    /**
     * Runs the task on the calling thread inside one transaction.
     */
    public void execute(Runnable task) {
        // If the task returns normally the transaction commits; if it throws, the work is rolled
        // back and the exception reaches the caller.
        runInTransaction(task);
    }
}
