/*
 * Reads every row from two DAOs and adds converted copies to two caller-supplied lists. Each
 * Member from the race active DAO becomes an ActiveRace in targetA, and each ActiveSplit from the
 * clock state DAO becomes a TimerState in targetB.
 */
package app.db.tasks.sync;

import app.db.race.RaceActiveDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.model.member.Member;
import app.race.model.splits.ActiveSplit;
import app.race.active.ActiveRace;
import app.stopwatch.timer.TimerState;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.List;

public final class CopyListsTask implements Runnable {

    public final AppRoomDatabase database;
    public final List<ActiveRace> targetA;
    public final List<TimerState> targetB;

    public CopyListsTask(AppRoomDatabase database,
                  List<ActiveRace> targetA,
                  List<TimerState> targetB) {
        this.database = database;
        this.targetA = targetA;
        this.targetB = targetB;
    }

    @Override
    public void run() {
        for (Member member : ((RaceActiveDaoImpl) database.raceActiveDao()).getAllRaceActives()) {
            targetA.add(new ActiveRace(member));
        }
        // The two reads are separate and are not wrapped in a transaction, so targetA is already
        // filled if this second read throws.
        for (ActiveSplit split : ((ClockStateDao2) database.clockStateDao()).getAll()) {
            targetB.add(new TimerState(split));
        }
    }
}
