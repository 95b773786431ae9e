package app.athlete.stopwatch.db.tasks.main.stats;

import app.db.race.RaceActiveDao;
import app.db.race.RaceActiveDaoImpl;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Sets the selected flag of the race-active row with this index. The cast needs the DAO to be
 * RaceActiveDaoImpl, or it throws ClassCastException.
 */
public final class SetFlagTask implements Runnable{

    public final AppRoomDatabase database;

    public final boolean flag;
    public final int index;

    public SetFlagTask(AppRoomDatabase database, int index, boolean flag) {
        this.database = database;
        this.index = index;
        this.flag = flag;

    }

    @Override
    public void run() {
        RaceActiveDao dao = database.raceActiveDao();
        int index = this.index;
        boolean flag = this.flag;
        ((RaceActiveDaoImpl) dao).setSelected(index, flag);
    }
}
