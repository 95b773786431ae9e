/*
 * Robolectric tests of the race database tasks on an AppRoomDatabase from AppHost.openDatabase().
 * addRace stores a race and its clock with StopSessionTask; each test then adds opponents, laps or
 * actions, runs a task, and reads rows back with CopyListsTask or the DAOs. The asserts follow
 * each database.execute directly, so they rely on each task having finished by then.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.db.task.athlete.InsertAthleteTask;
import app.db.task.batchInsert.ItemBatchInserter;
import app.db.task.insert.ItemInserter;
import app.db.task.session.InsertSessionTask;
import app.db.task.session.stop.StopSessionTask;
import app.db.tasks.sync.CollectIdsTask;
import app.db.tasks.sync.CopyListsTask;
import app.race.active.ActiveRace;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.result.RaceResult;
import app.race.model.score.Score;
import app.race.opponent.Opponent;
import app.stopwatch.timer.TimerState;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tasks SplitsViewModel gives an ActiveRace: a new race with its clock, its opponents, loading
 * the races back and deleting them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveRaceTasksTest {

    /**
     * JUnit makes a new instance for each test method, so each test opens its own database, which
     * tearDown closes.
     */
    final AppRoomDatabase database = AppHost.openDatabase();

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * The race number is also its race_active_id in the DAO calls and comes back as the clock
     * kind, as the asserts read it.
     */
    ActiveRace addRace(int number, long start) {
        ActiveRace race = new ActiveRace(new Member(number, "Heat " + number, false));
        TimerState clock = new TimerState(race);
        clock.elapsedMillis = start;
        database.execute(new StopSessionTask(database, race, clock));
        return race;
    }

    @Test
    public void aNewRaceWithItsClockAndOpponentIsLoadedBack() {
        ActiveRace race = addRace(3, 1000);
        // The Move values are race id, opponent number, position and label, as the asserts below
        // read them back.
        database.execute(new InsertAthleteTask(race, new Opponent(new Move(3, 1, 12, "Opponent #1")), database));

        List<ActiveRace> races = new ArrayList<>();
        List<TimerState> clocks = new ArrayList<>();
        database.execute(new CopyListsTask(database, races, clocks));

        assertEquals(1, races.size());
        assertEquals(3, races.get(0).number);
        assertEquals("Heat 3", races.get(0).title);
        assertEquals(3, clocks.get(0).kind);
        assertEquals(1000, clocks.get(0).elapsedMillis);
        Opponent opponent = new Opponent(database.athleteDao().getByRaceActiveId(3).get(0));
        assertEquals(1, opponent.number);
        assertEquals(12, opponent.position);
        assertEquals("Opponent #1", opponent.label);
    }

    @Test
    public void deletingAnOpponentRemovesItsLapsAndActions() {
        ActiveRace race = addRace(3, 1000);
        Opponent first = new Opponent(new Move(3, 1, 0, "Opponent #1"));
        Opponent second = new Opponent(new Move(3, 2, 0, "Opponent #2"));
        database.execute(new InsertAthleteTask(race, first, database));
        database.execute(new InsertAthleteTask(race, second, database));
        // The two laps differ only in their third value, 1 and 2; since the 1600 lap survives
        // deleting opponent 1, that value ties a lap to an opponent.
        database.execute(new ItemBatchInserter(database, new RaceResult(3, 1, 1, 1500)));
        database.execute(new ItemBatchInserter(database, new RaceResult(3, 1, 2, 1600)));
        database.execute(new ItemInserter(database, new Score(3, 7, 1, 1, 1)));
        // Likewise the actions differ in rank, 7 and 8, and in their last value; rank 8 with last
        // value 2 is the one kept.
        database.execute(new ItemInserter(database, new Score(3, 8, 1, 1, 2)));

        // Run with the first opponent; the asserts expect only the opponent with ordinal 2 and its
        // lap and action to remain.
        database.execute(new InsertSessionTask(database, race, first));

        assertEquals(1, database.athleteDao().getByRaceActiveId(3).size());
        assertEquals(2, database.athleteDao().getByRaceActiveId(3).get(0).ordinal);
        assertEquals(1, database.lapActiveDao().getByRaceActive(3).size());
        assertEquals(1600, database.lapActiveDao().getByRaceActive(3).get(0).elapsed);
        assertEquals(1, database.timeActionDao().getByRaceActive(3).size());
        assertEquals(8, database.timeActionDao().getByRaceActive(3).get(0).rank);
    }

    @Test
    public void deletingTheSelectedRacesRemovesTheirRowsOnly() {
        ActiveRace third = addRace(3, 1000);
        ActiveRace fourth = addRace(4, 2000);
        addRace(5, 3000);
        database.execute(new InsertAthleteTask(third, new Opponent(new Move(3, 1, 0, "Opponent #1")), database));
        database.execute(new InsertAthleteTask(fourth, new Opponent(new Move(4, 1, 0, "Opponent #1")), database));

        // Given races 3 and 4; race 5 must survive with its clock, and the opponents of races 3
        // and 4 must be gone.
        database.execute(new CollectIdsTask(Arrays.asList(third, fourth), database));

        List<ActiveRace> races = new ArrayList<>();
        List<TimerState> clocks = new ArrayList<>();
        database.execute(new CopyListsTask(database, races, clocks));
        assertEquals(1, races.size());
        assertEquals(5, races.get(0).number);
        assertEquals(1, clocks.size());
        assertEquals(5, clocks.get(0).kind);
        assertTrue(database.athleteDao().getByRaceActiveId(3).isEmpty());
        assertTrue(database.athleteDao().getByRaceActiveId(4).isEmpty());
    }
}
