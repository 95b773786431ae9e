package com.lanmetor.multiathletestopwatch.roomdatabase.main;

import b.u.h;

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

public abstract class AppRoomDatabase extends h {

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
     * Shared reference, set back to null by MainActivity.onDestroy.
     */
    public static AppRoomDatabase instance;

    // Migrations that make no schema changes.
    public static b.u.o.a_2 MIGRATION_2_3 = new b.u.o.a_2(2, 3) {
        // An empty body runs no statements on the database for this step.
        @Override
        public void a(b.w.a.b_2 database) {
        }
    };

    /**
     * Covers 2 to 4 in one step, so an upgrade from 2 need not pass through 3. All three empty
     * bodies assume versions 2, 3 and 4 share one schema.
     */
    public static b.u.o.a_2 MIGRATION_2_4 = new b.u.o.a_2(2, 4) {
        @Override
        public void a(b.w.a.b_2 database) {
        }
    };

    public static b.u.o.a_2 MIGRATION_3_4 = new b.u.o.a_2(3, 4) {
        @Override
        public void a(b.w.a.b_2 database) {
        }
    };
}
