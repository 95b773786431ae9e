package app.athlete.stopwatch.db.tasks.main.stats;

import app.db.player.PlayerDao;
import app.db.player.PlayerDaoImpl;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * Sets the selected flag of the player row with this index. The cast needs the DAO to be
 * PlayerDaoImpl, or it throws ClassCastException.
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
        PlayerDao dao = database.playerDao();
        int index = this.index;
        boolean flag = this.flag;
        ((PlayerDaoImpl) dao).setSelected(index, flag);
    }
}
