/*
 * Builds SplitsViewModel over the database file the app opens, under Robolectric. One test writes
 * rows straight through the DAO insertion adapters and checks what the constructor loads from
 * them. The other records a start, a split and an opponent through the view model and its helpers,
 * closes the database, and checks that a new view model reads them back. Clearing
 * AppRoomDatabase.INSTANCE before and after each test keeps one test from reusing another's open
 * database. The counts, which are loaded on another thread, are polled with waitForCounts.
 */
package app.splits.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.timeaction.TimeActionDaoImpl;
import app.db.player.PlayerDaoImpl;
import app.db.race.RaceActiveDaoImpl;
import app.db.race.RaceStoreDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.dao.opponent.OpponentDao;
import app.race.dao2.SplitActiveDaoImpl;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.race.Race;
import app.race.model.score.Score;
import app.race.model.split.SplitRecord;
import app.race.model.splits.ActiveSplit;
import app.race.model.team.Team;
import app.race.opponent.Opponent;
import app.race.summary.CodecUtils;
import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view model as the app makes it, over the database file it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitsViewModelTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so the view model does not pick up a database left open by an earlier test.
        AppRoomDatabase.INSTANCE = null;
    }

    @After
    public void tearDown() throws InterruptedException {
        close();
    }

    void close() throws InterruptedException {
        // The summary load runs on its own thread; let it end before the file closes.
        Thread.sleep(300);
        // Nulled after closing, so the next view model opens the file afresh and reads only what
        // was stored.
        if (AppRoomDatabase.INSTANCE != null) AppRoomDatabase.INSTANCE.close();
        AppRoomDatabase.INSTANCE = null;
    }

    /** The summary load fills the lists first and counts them after; waits for the last count. */
    static void waitForCounts(SplitsViewModel vm) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 s; if the count never leaves 0 it returns
        // anyway and the asserts below fail.
        for (int i = 0; i < 100 && vm.splitTracker.count == 0; i++) Thread.sleep(20);
    }

    @Test
    public void loadsWhatTheDatabaseHoldsAtStart() throws InterruptedException {
        AppRoomDatabase db = AppHost.openDatabase();
        ((RaceActiveDaoImpl) db.raceActiveDao()).__insertionAdapterOfMember.insert(new Member(4, "Heat 4", true));
        ((ClockStateDao2) db.clockStateDao()).insertionAdapter.insert(new ActiveSplit(4, 5000L, 0L));
        ((SplitActiveDaoImpl) db.splitActiveDao()).insert(new SplitRecord(4, 1, 1234L));
        ((TimeActionDaoImpl) db.timeActionDao()).insert(new Score(4, 1, 2, 1, -1));
        ((OpponentDao) db.athleteDao()).insertionAdapter.insert(new Move(4, 1, -1, "Ann"));
        ((RaceStoreDaoImpl) db.raceStoreDao()).__insertionAdapterOfActive.insert(new Team(7, "Stored race", false));
        ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(3, false, "Bob", "", ""));
        // Closed before the view model is made, so everything it shows has to be read back from
        // the file.
        db.close();

        SplitsViewModel vm = new SplitsViewModel(app);

        assertEquals("Heat 4", vm.currentSession.title);
        assertEquals(1, vm.sessionSelector.count);
        // The stored clock row with 5000 gives a running clock whose start stamp is 5000.
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(5000L, vm.currentSplit.elapsedMillis);
        assertEquals(1234L, vm.sessionTimes.get(0).time);
        assertEquals(1, vm.splitState.pageCount);
        assertEquals(2, vm.lapSplits.get(0).kind);
        assertEquals(1, vm.athleteSelector.index);
        assertEquals("Ann", vm.athletes.get(0).label);
        assertEquals(1, vm.timerState.lapCount);
        // With an opponent row stored, the view model comes up in match mode.
        assertTrue(vm.raceMode.isMatch());

        // The stored races, the players and both trackers are filled by the summary load, so they
        // are checked only after the wait.
        waitForCounts(vm);
        assertEquals("Stored race", vm.runs.get(0).caption);
        assertEquals("Bob", vm.events.get(0).name);
        assertEquals(1, vm.sessionTracker.count);
        assertEquals(1, vm.splitTracker.count);
    }

    @Test
    public void aClockActionASplitAndAnOpponentAreThereAgainInANewViewModel() throws InterruptedException {
        SplitsViewModel vm = new SplitsViewModel(app);
        // On an empty database the view model starts in solo mode with an idle clock.
        assertTrue(vm.raceMode.isSolo());
        assertTrue(vm.currentSplit.isIdle());

        // Start the clock at 100000, then record a split 4321 ms in and add an opponent.
        vm.currentSplit.elapsedMillis = 100000L;
        vm.saveTimerState(vm.currentSplit);
        StopwatchHelper.saveStartTime(vm, 100000L);
        // The split is taken at 104321, so with the start at 100000 it is stored as 4321 ms in.
        CodecUtils.addItemAt(vm, 104321L);
        Opponent opponent = new Opponent(vm.currentSession, vm.timerState);
        vm.athletes.add(opponent);
        vm.athleteTeams.add(opponent);
        vm.addAthlete(opponent);
        // Closing and clearing the instance forces the next view model to load from the file.
        close();

        SplitsViewModel again = new SplitsViewModel(app);

        assertEquals(vm.currentSession.number, again.currentSession.number);
        assertTrue(again.currentSplit.isCountingUp());
        assertEquals(100000L, again.currentSplit.elapsedMillis);
        assertEquals(1, again.sessionSplits.size());
        assertEquals(100000L, again.sessionSplits.get(0).millis);
        assertEquals(4321L, again.sessionTimes.get(0).time);
        assertEquals(2, again.lapSplits.size());
        assertEquals(0, again.lapSplits.get(0).kind);
        assertEquals(2, again.lapSplits.get(1).kind);
        assertEquals("Opponent #1", again.athletes.get(0).label);
        // The stored opponent puts the reopened view model in match mode, where the first one
        // started solo.
        assertTrue(again.raceMode.isMatch());
        // The counters go on from what was loaded.
        assertEquals(3L, again.athleteSelector.nextId());
        assertEquals(2L, again.splitState.nextTotal());
    }
}
