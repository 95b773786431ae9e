/*
 * Drives the match race with a racers list, reached by navigateTo(21) on a race seeded with Ann
 * and Bob, by pressing its views. setUp seeds the race, starts MainActivity, navigates and settles
 * before any test touches the screen. One test records a split with the big button and checks that
 * it survives a restart. The other taps a racer while the clock runs: that racer gets a lap
 * numbered with its own number, and its row moves to the end.
 */
package app.race.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.race.RaceTestBase;
import app.race.opponent.Opponent;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match race with a racers list (21), opened with navigateTo(21). */
@RunWith(RobolectricTestRunner.class)
public class RaceMatchFragmentTest extends RaceTestBase {

    @Before
    public void setUp() {
        AppHost.seedRace("Ann", "Bob");
        start();
        activity.navigateTo(21);
        AppHost.settle();
    }

    @Test
    public void theLapButtonStartsTheClockThenRecordsSplits() {
        assertTrue(AppHost.screen(activity) instanceof RaceMatchFragment);
        click(R.id.btn_over_1);
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(1, vm.sessionSplits.size());
        pass(30);
        click(R.id.btn_over_1);
        assertEquals(1, vm.sessionTimes.size());
        // pass(30) sleeps 30 ms of real time, so the recorded split is at least 30.
        assertTrue(vm.sessionTimes.get(0).time >= 30);

        restart();
        assertEquals(1, vm.sessionTimes.size());
    }

    @Test
    public void aRacerTapWhileRunningGivesItALapAndMovesItLast() {
        click(R.id.btn_over_1);
        pass(40);
        tap(activity.findViewById(R.id.recycler_view_opponents_recall), 0);
        assertEquals(1, vm.timeLaps.size());
        // After the tap Ann sits at index 1, matching her row moving to the end of the list.
        Opponent ann = (Opponent) vm.athleteTeams.get(1);
        assertEquals("Ann", ann.label);
        assertEquals(ann.number, vm.timeLaps.get(0).rank);
        assertTrue(vm.timeLaps.get(0).time >= 40);
        TextView last = row(activity.findViewById(R.id.recycler_view_opponents_recall), 1).findViewById(R.id.text_view_opponent_name);
        assertEquals("Ann", last.getText().toString());
    }
}
