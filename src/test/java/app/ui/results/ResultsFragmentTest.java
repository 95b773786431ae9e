/*
 * Robolectric tests for the results screen of one stored race, opened from Stores (or Players) by
 * selecting one row alone and pressing btn_under_4. seed writes two stored races, three players
 * and their lap rows. open seeds, starts the app and goes through the drawer to the results
 * screen. Assertions read the toolbar title, entry and lap texts, rank cells, toasts, the line
 * chart's first data set and button icons. The seed, open, points and title helpers are public
 * static so other tests can reach the same screen.
 */
package app.ui.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.data.lap.LapStoreDaoImpl;
import app.db.player.PlayerDaoImpl;
import app.db.race.RaceStoreDaoImpl;
import app.race.model.race.Race;
import app.race.model.result.RaceResultDetail;
import app.race.model.team.Team;
import app.race.solo.RaceSoloFragment;
import app.stopwatch.splits.ui.manager.athletes.AthletesManagerFragment;
import app.stopwatch.splits.ui.manager.stores.StoresManagerFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The results of a stored race (6), opened from Stores with one stored race selected. */
@RunWith(RobolectricTestRunner.class)
public class ResultsFragmentTest {

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so each test begins from AppHost.reset.
        AppHost.reset();
    }

    /**
     * Stored races Heat 5 (Ann, then Bob, two laps each; Bob ahead) and Final (Ann two laps, Cid
     * one); players Ann, Bob, Cid. A lap row: race, move, player, split time, lap time, lap number.
     */
    public static void seed() {
        // Stored race 5 has Ann splitting 1000 then 2500 and Bob splitting 1100 then 2400, so Bob
        // finishes 100 ms ahead. Ann's lap times are 1000 and 1500, and Bob's are 1100 and 1300.
        // In race 6 Ann has two laps (900, then 2000 split with an 1100 lap) and Cid has one lap
        // (950).
        AppRoomDatabase db = AppHost.openDatabase();
        RaceStoreDaoImpl stores = (RaceStoreDaoImpl) db.raceStoreDao();
        // Team ids 5 and 6 are the race values used in the lap rows.
        stores.__insertionAdapterOfActive.insert(new Team(5, "Heat 5", false));
        stores.__insertionAdapterOfActive.insert(new Team(6, "Final", false));
        PlayerDaoImpl players = (PlayerDaoImpl) db.playerDao();
        // Player ids 7, 8 and 9 are the player values used in the lap rows.
        players.insertPlayer(new Race(7, false, "Ann", "Ann", "Lee"));
        players.insertPlayer(new Race(8, false, "Bob", "Bob", "Ray"));
        players.insertPlayer(new Race(9, false, "Cid", "Cid", "Fox"));
        LapStoreDaoImpl laps = (LapStoreDaoImpl) db.lapStoreDao();
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 1, 7, 1000, 1000, 1, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 2, 8, 1100, 1100, 1, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 3, 7, 2500, 1500, 2, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(5, 4, 8, 2400, 1300, 2, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(6, 1, 7, 900, 900, 1, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(6, 2, 9, 950, 950, 1, false));
        laps.__insertionAdapterOfRaceResultDetail.insert(new RaceResultDetail(6, 3, 7, 2000, 1100, 2, false));
        db.close();
    }

    /** Seeds, starts, opens the drawer item, selects the row alone and presses btn_under_4. */
    public static MainActivity open(int drawerItem, int row) {
        // Seeding must come before AppHost.start so the first load sees the data. Calling open a
        // second time in one test would insert the same ids again.
        seed();
        return results(AppHost.start(), drawerItem, row);
    }

    /**
     * Separate from open so a test can reach results on an already seeded, running activity, for
     * example after visiting another screen.
     */
    private static MainActivity results(MainActivity activity, int drawerItem, int row) {
        AppHost.drawer(activity, drawerItem);
        // The editor box selects the row alone, and btn_under_4 opens results only for a single
        // selection.
        AppHost.tap(activity, R.id.recycler_view_managed_list, row, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        return activity;
    }

    public static List<String> points(MainActivity activity) {
        List<String> points = new ArrayList<>();
        // Turns each entry of the chart's first data set into "x:y" with both values truncated to
        // int. For Ann in Heat 5 this gives "1:1000" and "2:1500".
        for (c.c.a.a.e.h point : ((LineChart) activity.findViewById(R.id.chart)).data.i_2.get(0).entries) {
            points.add((int) point.x + ":" + (int) point.y);
        }
        return points;
    }

    public static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_view_toolbar)).getText().toString();
    }

    @Test
    public void listsTheEntriesOfTheSelectedStoredRace() {
        // Row 0 of Stores is Heat 5, because stores keep insertion order. Its entries are listed
        // Bob then Ann because Bob finishes ahead.
        MainActivity activity = open(R.id.navigate_race_stores, 0);

        assertTrue(AppHost.screen(activity) instanceof ResultsFragment);
        assertEquals("Heat 5", title(activity));
        assertEquals(Arrays.asList("Bob", "Ann"), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_opponent_name));
    }

    @Test
    public void ranksTheEntriesOnlyWhenTheirLapCountsMatch() {
        // Same lap counts: the entries are sorted by place (Bob ends ahead), the selected one shows it.
        MainActivity activity = open(R.id.navigate_race_stores, 0);
        // With equal lap counts no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bob", "Ann"), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_opponent_name));
        // Tapping Ann's row (view id 0) makes it the only selected entry. Only that row shows a
        // rank: "2", since 2500 is greater than 2400. Bob's rank cell stays empty.
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);
        assertEquals(Arrays.asList("", "2"), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_rank));

        // Different lap counts: a toast, the entries keep their order, the selected one shows "?".
        AppHost.click(activity, R.id.btn_under_1);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals("Final", title(activity));
        // Ann has two laps in Final and Cid has one, so the toast appears, the stored order Ann,
        // Cid is kept and the selected Ann shows "?" instead of a place.
        assertEquals("Opponents Have Different Number of Laps", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Ann", "Cid"), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_opponent_name));
        AppHost.tap(activity, R.id.recycler_view_managed_list, 0, 0);
        assertEquals(Arrays.asList("?", ""), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_rank));
    }

    @Test
    public void aTappedEntryShowsItsLapsAlone() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);

        // Ann's laps are shown as split times, 1000 and 2500 ms, formatted as 00:01.000 and
        // 00:02.500.
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);
        assertEquals(Arrays.asList("00:01.000", "00:02.500"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(Arrays.asList("1", "2"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_move_number));

        // Tapping Bob shows only his splits. In eventSplits Bob (index 0) is selected and Ann
        // (index 1) is not, so a tap replaces the previous selection.
        AppHost.tap(activity, R.id.recycler_view_managed_list, 0, 0);
        assertEquals(Arrays.asList("00:01.100", "00:02.400"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertTrue(activity.viewModel.eventSplits.get(0).selected);
        assertFalse(activity.viewModel.eventSplits.get(1).selected);
    }

    @Test
    public void theChartDrawsTheTappedEntrysLapTimesAndAsksForATapBefore() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);
        LineChart chart = activity.findViewById(R.id.chart);
        // Before any entry is tapped the chart holds no data and shows its prompt text.
        assertNull(chart.data);
        assertEquals("Click Athletes To See Charts", chart.noDataText);

        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);
        // The chart plots lap times (1000, 1500), not split times (1000, 2500), against the lap
        // number.
        assertEquals(Arrays.asList("1:1000", "2:1500"), points(activity));
    }

    @Test
    public void theLapFormatButtonSwitchesTheLapsBetweenSplitAndLapTimes() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);
        // The laps start in split format, with the turn-off icon on btn_under_4.
        assertEquals(R.drawable.ic_btn_turn_off_lap_format, AppHost.icon(activity, R.id.btn_under_4));

        // One click switches to lap times: Ann's second lap is 2500 - 1000 = 1500, shown as
        // 00:01.500. The icon changes to turn-on.
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("00:01.000", "00:01.500"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(R.drawable.ic_btn_turn_on_lap_format, AppHost.icon(activity, R.id.btn_under_4));

        // A second click restores the split times and the turn-off icon.
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("00:01.000", "00:02.500"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(R.drawable.ic_btn_turn_off_lap_format, AppHost.icon(activity, R.id.btn_under_4));
    }

    /** Both results screens switch the lap format while two opponents of the current race are selected. */
    @Test
    public void theLapFormatDoesNotHangOnTheCurrentRacesSelectedOpponents() {
        // A current race with Dan and Eve is seeded before the stored data, and both opponents are
        // selected before any results screen is opened.
        AppHost.seedRace("Dan", "Eve");
        seed();
        MainActivity activity = AppHost.drawer(AppHost.start(), R.id.navigation_opponents);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 0, R.id.selector_box_click);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.selector_box_click);

        // Reaches the Heat 5 results on the same running activity, with the two opponents still
        // selected, and switches Ann to lap times.
        results(activity, R.id.navigate_race_stores, 0);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);
        assertEquals(R.drawable.ic_btn_turn_off_lap_format, AppHost.icon(activity, R.id.btn_under_4));
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("00:01.000", "00:01.500"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));

        // The results opened from Players start with the turn-on icon, so the lap format chosen on
        // the Stores results screen carries over. One click shows Ann's Final splits, 900 and 2000
        // ms.
        results(activity, R.id.navigate_players, 0);
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.button_transfer_object);
        assertEquals(R.drawable.ic_btn_turn_on_lap_format, AppHost.icon(activity, R.id.btn_under_4));
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("00:00.900", "00:02.000"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        // The current race's timer state reads lap 2 after both switches.
        assertEquals(2, activity.viewModel.timerState.currentLap);
    }

    @Test
    public void underButton1GoesBackToStoresWithTheEntryDeselected() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);
        // Ann is selected before leaving, so the next assertion can show that going back clears
        // that selection.
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, 0);

        // btn_under_1 returns to Stores with the tapped entry deselected and the toolbar title
        // emptied.
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof StoresManagerFragment);
        assertFalse(activity.viewModel.eventSplits.get(1).selected);
        assertEquals("", title(activity));
    }

    @Test
    public void underButton2GoesToPlayers() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);

        // btn_under_2 leads from the results to the players manager.
        AppHost.click(activity, R.id.btn_under_2);
        assertTrue(AppHost.screen(activity) instanceof AthletesManagerFragment);
    }

    @Test
    public void underButton6GoesBackToTheCurrentRace() {
        MainActivity activity = open(R.id.navigate_race_stores, 0);

        // btn_under_6 leads from the results straight to the current race.
        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }
}
