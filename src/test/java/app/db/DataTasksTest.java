/*
 * Writes rows into a fresh AppRoomDatabase and reads them back through the DAOs. Some rows go
 * straight in through a DAO's insertion adapter; others are handed as task objects to
 * database.execute. addActiveRace seeds one race with its member, clock state and opponent, plus
 * one row in each of six per-race child tables. The tests use it to check reads by race id and
 * deletes keyed by race id. Every assertion runs right after execute returns, so the tests depend
 * on each task's write being done by then.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.lap.LapStoreDaoImpl;
import app.db.player.PlayerDaoImpl;
import app.db.race.RaceActiveDaoImpl;
import app.db.race.RaceStoreDaoImpl;
import app.db.task.athlete.UpdateAthleteTask;
import app.db.task.batchInsert.ItemBatchInserter;
import app.db.task.delete.ItemDeleter;
import app.db.task.insert.ItemInserter;
import app.db.task.lap.InsertLapTask;
import app.db.task.split.InsertSplitTask;
import app.db.task.timing.InsertTimingTask;
import app.db.task.update.SingleItemUpdater;
import app.db.tasks.refresh.UpdateNestedTask;
import app.db.tasks.sync.UpdateAllDaosTask;
import app.race.dao.ClockStateDao2;
import app.race.dao.StopActionDao;
import app.race.dao.opponent.OpponentDao;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.race.Race;
import app.race.model.result.RaceResult;
import app.race.model.result.RaceResultDetail;
import app.race.model.score.Score;
import app.race.model.split.SplitCheckpoint;
import app.race.model.split.SplitRecord;
import app.race.model.splits.ActiveSplit;
import app.race.model.splits.DeletedSplit;
import app.race.model.splits.PendingSplit;
import app.race.model.team.Team;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Writes and reads rows through the DAOs and the Runnable tasks, run the way SplitsViewModel runs
 * them (database.execute).
 */
@RunWith(RobolectricTestRunner.class)
public class DataTasksTest {

    /**
     * JUnit builds a new instance for each test method, so each test opens its own database here;
     * tearDown closes it.
     */
    final AppRoomDatabase database = AppHost.openDatabase();

    @After
    public void tearDown() {
        // Pairs with the per-instance open above, so no database handle stays open from one test
        // to the next.
        database.close();
    }

    /** What StopSessionTask and InsertAthleteTask write for one active race. */
    void addActiveRace(int race, String name, long start, long paused) {
        ((RaceActiveDaoImpl) database.raceActiveDao()).__insertionAdapterOfMember.insert(new Member(race, name, false));
        ((ClockStateDao2) database.clockStateDao()).insertionAdapter.insert(new ActiveSplit(race, start, paused));
        ((OpponentDao) database.athleteDao()).insertionAdapter.insert(new Move(race, 1, 12, "Opponent #1"));
        // From here each child table gets exactly one row, written by a task. The values (1000,
        // 2000, 1500, move 2 at 1700, rank 5, elapsed 1500) are what the read-back test finds in
        // each DAO for race 3.
        database.execute(new InsertLapTask(database, new DeletedSplit(race, 1, 1000)));
        database.execute(new InsertSplitTask(database, new PendingSplit(race, 1, 2000)));
        database.execute(new SingleItemUpdater(database, new SplitRecord(race, 1, 1500)));
        database.execute(new ItemDeleter(database, new SplitCheckpoint(race, 2, 1700)));
        database.execute(new ItemInserter(database, new Score(race, 5, 1, 1, 1)));
        database.execute(new ItemBatchInserter(database, new RaceResult(race, 1, 1, 1500)));
    }

    @Test
    public void aPlayerIsWrittenRenamedSelectedAndReadBack() {
        PlayerDaoImpl players = (PlayerDaoImpl) database.playerDao();
        players.insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        players.insertPlayer(new Race(8, false, "Bob", "Bob", "Ray"));

        // Three packages use the simple names UpdateNameTask and SetFlagTask, so none is imported
        // and each is named in full. This stats pair acts on player 7.
        database.execute(new app.athlete.stopwatch.db.tasks.main.stats.UpdateNameTask(database, 7, "Annie"));
        database.execute(new app.athlete.stopwatch.db.tasks.main.stats.SetFlagTask(database, 7, true));

        // Only the name changes: club still reads Lee, and player 8 keeps its flag unset, so both
        // tasks touch id 7 alone.
        Race ann = players.getPlayer(7);
        assertEquals("Annie", ann.name);
        assertEquals("Lee", ann.club);
        assertTrue(ann.finished);
        assertFalse(players.getPlayer(8).finished);
        assertEquals(2, players.getAllPlayers().size());
        // hasPlayers answers 1 with two players stored, so it reports that rows exist, not how
        // many.
        assertEquals(1, players.hasPlayers());
    }

    @Test
    public void theEventFlagTaskLeavesActiveRacesAlone() {
        addActiveRace(7, "Heat 7", 100, 0);

        // Uses the same id 7 as the seeded active race, yet the active flag read below stays
        // false, so this stats task writes only the player table.
        database.execute(new app.athlete.stopwatch.db.tasks.main.stats.SetFlagTask(database, 7, true));

        assertFalse(((RaceActiveDaoImpl) database.raceActiveDao()).getAllRaceActives().get(0).active);
    }

    @Test
    public void anActiveRaceWithItsClockStateAndOpponentIsReadBack() {
        addActiveRace(3, "Heat 3", 100, 0);

        // The first clock-state row read back carries this task's 1000 and 5000, not the 100 and 0
        // seeded by addActiveRace.
        database.execute(new InsertTimingTask(database, 3, 1000, 5000));
        // Unlike the stats pair, the sync tasks write the race-active row: its name becomes Final
        // and its active flag true.
        database.execute(new app.db.tasks.sync.UpdateNameTask(database, 3, "Final"));
        database.execute(new app.db.tasks.sync.SetFlagTask(database, 3, true));
        // Renames opponent 1 of race 3. The ordinal 1 and the 12 seconds seeded earlier are left
        // as they were.
        database.execute(new UpdateAthleteTask(database, 3, 1, "Bob"));

        List<Member> races = ((RaceActiveDaoImpl) database.raceActiveDao()).getAllRaceActives();
        assertEquals(1, races.size());
        assertEquals(3, races.get(0).id);
        assertEquals("Final", races.get(0).name);
        assertTrue(races.get(0).active);

        ActiveSplit clock = database.clockStateDao().getAll().get(0);
        assertEquals(3, clock.raceActiveId);
        assertEquals(1000, clock.moveId);
        assertEquals(5000, clock.splitTime);

        List<Move> opponents = database.athleteDao().getByRaceActiveId(3);
        assertEquals(1, opponents.size());
        assertEquals("Bob", opponents.get(0).label);
        assertEquals(1, opponents.get(0).ordinal);
        assertEquals(12, opponents.get(0).durationSeconds);
        // existsByRaceActiveId answers 1 while the race has opponents and 0 once they are removed,
        // as the delete test checks.
        assertEquals(1, database.athleteDao().existsByRaceActiveId(3));

        // One row per child table from addActiveRace, each read through its own DAO by race id 3.
        assertEquals(1000, database.splitDao().getByRaceActiveId(3).get(0).splitTime);
        assertEquals(2000, ((StopActionDao) database.raceActionDao()).getByRaceActiveId(3).get(0).splitTime);
        assertEquals(1500, database.splitActiveDao().getSplitsByRace(3).get(0).splitTime);
        assertEquals(2, database.splitDeleteDao().getDeletesByRace(3).get(0).moveId);
        assertEquals(5, database.timeActionDao().getByRaceActive(3).get(0).rank);
        assertEquals(1500, database.lapActiveDao().getByRaceActive(3).get(0).elapsed);
    }

    @Test
    public void deletingAnActiveRaceRemovesItsChildRowsAndKeepsTheOthers() {
        addActiveRace(3, "Heat 3", 100, 0);
        addActiveRace(4, "Heat 4", 200, 0);

        // After this task runs with id 3, every per-race table below reports nothing for race 3.
        // Race 4 was seeded the same way and keeps its member, clock state and child rows.
        database.execute(new UpdateAllDaosTask(database, 3));

        List<Member> races = ((RaceActiveDaoImpl) database.raceActiveDao()).getAllRaceActives();
        assertEquals(1, races.size());
        assertEquals(4, races.get(0).id);
        List<ActiveSplit> clocks = database.clockStateDao().getAll();
        assertEquals(1, clocks.size());
        assertEquals(4, clocks.get(0).raceActiveId);
        assertEquals(0, database.athleteDao().existsByRaceActiveId(3));
        assertEquals(0, database.splitDao().existsByRaceActiveId(3));
        assertEquals(0, ((StopActionDao) database.raceActionDao()).existsByRaceActiveId(3));
        assertEquals(0, database.splitActiveDao().hasSplitsForRace(3));
        assertEquals(0, database.splitDeleteDao().hasDeletesForRace(3));
        assertEquals(0, database.timeActionDao().existsByRaceActive(3));
        // Race 4's rows are checked on three tables to show the delete went by race id rather than
        // clearing whole tables.
        assertEquals(1, database.athleteDao().existsByRaceActiveId(4));
        assertEquals(1, database.splitDao().existsByRaceActiveId(4));
        assertEquals(1, database.timeActionDao().existsByRaceActive(4));
    }

    @Test
    public void aStoredRaceWithItsLapsIsReadBackRenamedAndDeleted() {
        RaceStoreDaoImpl stores = (RaceStoreDaoImpl) database.raceStoreDao();
        LapStoreDaoImpl laps = (LapStoreDaoImpl) database.lapStoreDao();
        stores.__insertionAdapterOfActive.insert(new Team(5, "Heat 5", false));
        // Laps 1 and 2 belong to stored race 5; the third belongs to race 6, which has no stored
        // race. All three share player 7, so getByPlayer(7) returns 3 while getByRaceStore(5)
        // returns 2.
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 1, 7, 1000, 1000, 1, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 2, 7, 2500, 1500, 2, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(6, 1, 7, 900, 900, 1, false));

        // The refresh-package rename acts on the stored-race table, by id 5.
        database.execute(new app.db.tasks.refresh.UpdateNameTask(database, 5, "Final"));

        assertEquals("Final", stores.getRaceStore(5).name);
        assertEquals(1, stores.getAllRaceStores().size());
        List<RaceResultDetail> raceLaps = database.lapStoreDao().getByRaceStore(5);
        assertEquals(2, raceLaps.size());
        // Race 5's second lap comes back second, carrying its constructor values 2500 and 1500.
        assertEquals(2500, raceLaps.get(1).startMillis);
        assertEquals(1500, raceLaps.get(1).endMillis);
        assertEquals(3, database.lapStoreDao().getByPlayer(7).size());

        // After this runs with 5, no stored race is left and getAll keeps only race 6's lap, so
        // laps are removed by stored-race id.
        database.execute(new UpdateNestedTask(database, 5));

        assertEquals(0, stores.hasRaceStores());
        assertEquals(0, database.lapStoreDao().getByRaceStore(5).size());
        assertEquals(1, database.lapStoreDao().getAll().size());
    }
}
