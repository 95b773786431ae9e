/*
 * Opens the results of one player, through the open helper from ResultsFragmentTest that goes to
 * Players with the given row selected. The tests then check the list of races, the laps of a
 * tapped race, the chart points, the lap-format toggle and where the under buttons lead.
 * AppHost.reset after each test puts AppHost back, so each test's open starts again from there.
 */
package app.results;

import static app.ui.results.ResultsFragmentTest.open;
import static app.ui.results.ResultsFragmentTest.points;
import static app.ui.results.ResultsFragmentTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.race.solo.RaceSoloFragment;
import app.stopwatch.splits.ui.manager.athletes.AthletesManagerFragment;
import app.stopwatch.splits.ui.manager.stores.StoresManagerFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The results of a player (7), opened from Players with one player selected, on the stored races
 * of ResultsFragmentTest.seed: Ann (row 0) ran Heat 5 and Final, Bob (row 1) Heat 5 only.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectResultsFragmentTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    static MainActivity openAnn() {
        // Row 0 of Players is Ann, who ran both stored races.
        return open(R.id.navigate_players, 0);
    }

    @Test
    public void listsTheStoredRacesTheSelectedPlayerRan() {
        MainActivity activity = open(R.id.navigate_players, 1);

        assertTrue(AppHost.screen(activity) instanceof ObjectResultsFragment);
        assertEquals("Bob", title(activity));
        // Each race row's text is read from its transfer button.
        assertEquals(Arrays.asList("Heat 5"), AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.button_transfer_object));
    }

    @Test
    public void aTappedRaceShowsThePlayersLapsInItAlone() {
        MainActivity activity = openAnn();

        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.button_transfer_object);
        // Split times are shown, each counted from the race start, and numbered from 1.
        assertEquals(Arrays.asList("00:00.900", "00:02.000"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(Arrays.asList("1", "2"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_move_number));

        AppHost.tap(activity, R.id.recycler_view_managed_list, 0, R.id.button_transfer_object);
        // Tapping the other race replaces the laps shown and moves the selection, so only one run
        // is selected at a time.
        assertEquals(Arrays.asList("00:01.000", "00:02.500"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertTrue(activity.viewModel.filteredRuns.get(0).selected);
        assertFalse(activity.viewModel.filteredRuns.get(1).selected);
    }

    @Test
    public void theChartDrawsTheTappedRacesLapTimesAndAsksForATapBefore() {
        MainActivity activity = openAnn();
        LineChart chart = activity.findViewById(R.id.chart);
        assertNull(chart.data);
        // Before any race is tapped the chart has no data and shows this prompt.
        assertEquals("Click Athletes To See Charts", chart.noDataText);

        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.button_transfer_object);
        // Points read "lap:milliseconds" and use lap times: splits of 900 and 2000 give 900 and
        // 2000 - 900 = 1100.
        assertEquals(Arrays.asList("1:900", "2:1100"), points(activity));
    }

    @Test
    public void theLapFormatButtonSwitchesTheLapsBetweenSplitAndLapTimes() {
        MainActivity activity = openAnn();
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.button_transfer_object);
        // The icon starts as the turn-off form while split times are shown.
        assertEquals(R.drawable.ic_btn_turn_off_lap_format, AppHost.icon(activity, R.id.btn_under_4));

        AppHost.click(activity, R.id.btn_under_4);
        // After one press the second lap shows 1100, the gap from the first split, and the icon
        // switches.
        assertEquals(Arrays.asList("00:00.900", "00:01.100"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(R.drawable.ic_btn_turn_on_lap_format, AppHost.icon(activity, R.id.btn_under_4));

        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("00:00.900", "00:02.000"), AppHost.texts(activity, R.id.recycler_view_laps_list, R.id.text_view_time_move));
        assertEquals(R.drawable.ic_btn_turn_off_lap_format, AppHost.icon(activity, R.id.btn_under_4));
    }

    @Test
    public void underButton1GoesToStores() {
        MainActivity activity = openAnn();

        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof StoresManagerFragment);
    }

    @Test
    public void underButton2GoesBackToPlayersWithTheRaceDeselected() {
        MainActivity activity = openAnn();
        AppHost.tap(activity, R.id.recycler_view_managed_list, 1, R.id.button_transfer_object);

        AppHost.click(activity, R.id.btn_under_2);
        assertTrue(AppHost.screen(activity) instanceof AthletesManagerFragment);
        assertFalse(activity.viewModel.filteredRuns.get(1).selected);
        // Leaving for Players clears the race selection and the title.
        assertEquals("", title(activity));
    }

    @Test
    public void underButton6GoesBackToTheCurrentRace() {
        MainActivity activity = openAnn();

        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }
}
