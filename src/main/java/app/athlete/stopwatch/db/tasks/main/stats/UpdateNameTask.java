package app.athlete.stopwatch.db.tasks.main.stats;

import app.db.player.PlayerDao;
import app.db.player.PlayerDaoImpl;

import b.u.m;
import b.w.a.d;
import b.w.a.g.f;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Renames the player row at index using the player DAO's cached update statement. Index and name
 * are fixed when the task is built.
 */
public final class UpdateNameTask implements Runnable{

    public final AppRoomDatabase database;

    public final String name;
    public final int index;

    public UpdateNameTask(AppRoomDatabase database, int index, String name) {
        this.database = database;
        this.index = index;
        this.name = name;
    }


    @Override
    public void run() {
        PlayerDao dao = database.playerDao();
        int index = this.index;
        String name = this.name;
        PlayerDaoImpl daoImpl = (PlayerDaoImpl) dao;
        daoImpl.database.b();
        d statement = daoImpl.updateNameStatement.a();
        // A null name takes the one-argument call on position 1. Any other name is bound there as
        // a string, and position 2 takes the index.
        if (name == null) {
            statement.a(1);
        } else {
            statement.a(1, name);
        }
        statement.a(2, index);
        daoImpl.database.c();
        f update = (f) statement;
        // The finally block runs even when the update throws, so the shared statement is always
        // released.
        try {
            update.a();
            daoImpl.database.k();
        } finally {
            daoImpl.database.e();
            // Only the cached shared statement is marked free again.
            m shared = daoImpl.updateNameStatement;
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }
}
