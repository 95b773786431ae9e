/*
 * Drives the opponents race screen that MainActivity opens on a seeded race with Ann and Bob,
 * pressing its buttons and tapping rows, then checks the view model's lists and the shown text.
 * Tests build a starting state with startWithSplits or lapsThenLapClock, act, and some call
 * restart to check that the recorded state came back. The roles the tests rely on: btn_over_1
 * starts and splits, btn_under_1 stops, resets or selects all, btn_under_2 undoes or sorts,
 * btn_under_3 shows the lap clock, btn_under_4 cycles units, btn_under_5 splits two lines or
 * toggles lap format, btn_under_6 deletes or opens actives.
 */
package app.race.recall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.race.RaceTestBase;
import app.race.opponent.Opponent;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.stopwatch.helper.TimeFormatter;
import app.stopwatch.splits.ui.manager.actives.ActivesManagerFragment;
import app.timeinput.TimeInputFragment;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The match race jobs (screen 22, a race with opponents), run from MainActivity through its views. */
@RunWith(RobolectricTestRunner.class)
public class RaceMatchRecallFragmentTest extends RaceTestBase {

    @Before
    public void setUp() {
        AppHost.seedRace("Ann", "Bob");
        start();
    }

    /**
     * Looked up on every call rather than kept, because restart and navigation put a new fragment
     * in place.
     */
    private RaceMatchRecallFragment screen() {
        return (RaceMatchRecallFragment) AppHost.screen(activity);
    }

    /** Two taps in a row, as quick as a double tap. */
    private void doubleTap(int id) {
        // The two clicks run back to back with no real time between them, so the second lands
        // inside the double-tap window of a stop or start undo.
        activity.findViewById(id).performClick();
        activity.findViewById(id).performClick();
        AppHost.settle();
    }

    private void tapLine(int position) {
        tap(screen().splitsRecyclerView, position);
    }

    private void tapOpponent(int position) {
        tap(screen().opponentsRecyclerView, position);
    }

    /** Starts the clock, gives these opponents a lap each, a little time apart, and shows the lap clock. */
    private void lapsThenLapClock(int... opponents) {
        // The 20 ms of real time between taps makes each lap time distinct. btn_under_3 then shows
        // the lap clock.
        click(R.id.btn_over_1);
        for (int opponent : opponents) {
            pass(20);
            tapOpponent(opponent);
        }
        click(R.id.btn_under_3);
    }

    /**
     * Counts by rank because a lap's rank holds the opponent's number, as the racer-list test
     * checks against Opponent.number.
     */
    private int lapsOf(int number) {
        int n = 0;
        for (TimedResult lap : vm.timeLaps) {
            if (lap.rank == number) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startRunsTheClock() {
        String idle = text(R.id.text_view_clock);
        click(R.id.btn_over_1);
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(1, vm.sessionSplits.size());
        // Kind 0 marks the start entry in lapSplits; a lap taken from selected lines later adds
        // one of kind 4.
        assertEquals(0, vm.lapSplits.get(0).kind);
        pass(30);
        assertNotEquals(idle, text(R.id.text_view_clock));
    }

    /** With auto-start on (the default), the first button starts an idle race too. */
    @Test
    public void theFirstButtonStartsAnIdleRace() {
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(1, vm.sessionSplits.size());
        assertEquals(0, vm.lapSplits.get(0).kind);
    }

    @Test
    public void splitRecordsALine() {
        startWithSplits(2);
        assertEquals(2, vm.sessionTimes.size());
        // pageCount follows the number of lines: two splits give 2.
        assertEquals(2, vm.splitState.pageCount);
        assertEquals(2, screen().splitsAdapter.getItemCount());
        assertTrue(vm.sessionTimes.get(0).time < vm.sessionTimes.get(1).time);
        for (int i = 0; i < 2; i++) {
            // Each row shows exactly TimeFormatter's text for its time, under the units held in
            // lapRepository.
            assertEquals(TimeFormatter.format(vm.sessionTimes.get(i).time, vm.lapRepository).toString(),
                    rowText(screen().splitsRecyclerView, i));
        }
    }

    @Test
    public void stopHoldsTheElapsedTimeAndResumeCarriesOn() {
        click(R.id.btn_over_1);
        pass(20);
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isCountingDown());
        // Stopping switches the clock to counting down and holds the elapsed time in
        // remainingMillis, which is at least the 20 ms slept.
        long stopped = vm.currentSplit.remainingMillis;
        assertTrue(stopped >= 20);
        String shown = text(R.id.text_view_clock);
        pass(30);
        // 30 ms and several frames pass, yet the text stays the same, so a stopped clock shows a
        // fixed time.
        assertEquals(shown, text(R.id.text_view_clock));

        click(R.id.btn_over_1);
        assertTrue(vm.currentSplit.isCountingUp());
        // Once resumed, elapsedMillis reads as a start timestamp: now minus it is at least the
        // time held at the stop, so counting carries on from there.
        assertTrue(System.currentTimeMillis() - vm.currentSplit.elapsedMillis >= stopped);
        assertEquals(2, vm.sessionSplits.size());
    }

    @Test
    public void resetWarnsThenResetsFully() {
        startWithSplits(2);
        // The first press stops the clock. The second only arms a reset and shows a toast, and
        // both lines are kept.
        click(R.id.btn_under_1);
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.resetPending);
        assertEquals("Press Again \n Full Reset", ShadowToast.getTextOfLatestToast());
        assertEquals(2, vm.sessionTimes.size());

        // The third press clears the clock, the lines and the lap splits, and the restart shows
        // that the cleared state was stored.
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionTimes.size());
        assertEquals(0, vm.lapSplits.size());
        assertEquals(0, screen().splitsAdapter.getItemCount());

        restart();
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionTimes.size());
        assertEquals(0, vm.lapSplits.size());
    }

    @Test
    public void aLineTapSelectsAndDeselectsIt() {
        startWithSplits(2);
        tapLine(1);
        assertTrue(vm.sessionTimes.get(1).selected);
        // openCount counts the selected lines.
        assertEquals(1, vm.splitState.openCount);
        assertEquals(View.VISIBLE, row(screen().splitsRecyclerView, 1).findViewById(R.id.text_view_time_move_selected).getVisibility());
        tapLine(1);
        assertFalse(vm.sessionTimes.get(1).selected);
        assertEquals(0, vm.splitState.openCount);
    }

    @Test
    public void anOpponentTapTakesTheSelectedLinesAsItsLaps() {
        startWithSplits(3);
        long first = vm.sessionTimes.get(0).time;
        long third = vm.sessionTimes.get(2).time;
        long kept = vm.sessionTimes.get(1).time;
        tapLine(0);
        tapLine(2);
        // Row 1 holds Bob before the tap; afterwards Bob is the last entry in athleteTeams.
        tapOpponent(1);
        Opponent bob = (Opponent) vm.athleteTeams.get(vm.athleteTeams.size() - 1);
        assertEquals("Bob", bob.label);
        // Lines one and three become Bob's laps 1 and 2, and line two is left for the next
        // opponent.
        assertLaps(bob, first, third);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(kept, vm.sessionTimes.get(0).time);
        // The top line left is selected for the next opponent.
        assertTrue(vm.sessionTimes.get(0).selected);
        assertEquals(1, vm.splitState.openCount);
        assertEquals(4, vm.lapSplits.get(vm.lapSplits.size() - 1).kind);
        // Bob's row, now at position 1, shows his lap count, 2.
        assertEquals("2", ((TextView) row(screen().opponentsRecyclerView, 1).findViewById(R.id.text_view_lap_number)).getText().toString());

        restart();
        assertLaps((Opponent) vm.athleteTeams.get(1), first, third);
        assertEquals(1, vm.sessionTimes.size());
    }

    /** The opponent's laps, in order: their split times, numbers and lap times. */
    private void assertLaps(Opponent opponent, long first, long second) {
        // collectMatchingEntries picks this opponent's entries out of all laps. laps holds the lap
        // number and bestTime the lap's own length: splits at 40 and 65 give 40, then 25.
        List<TimedResult> laps = CodecUtils.collectMatchingEntries(opponent, vm.timeLaps);
        assertEquals(2, laps.size());
        assertEquals(first, laps.get(0).time);
        assertEquals(second, laps.get(1).time);
        assertEquals(1, laps.get(0).laps);
        assertEquals(2, laps.get(1).laps);
        assertEquals(first, laps.get(0).bestTime);
        assertEquals(second - first, laps.get(1).bestTime);
    }

    @Test
    public void anOpponentTapWithNoLineSelectedGivesItALapNow() {
        click(R.id.btn_over_1);
        pass(40);
        tapOpponent(0);
        // Row 0 is Ann, number 1, so one lap has rank 1. The tap records no line, because none was
        // selected.
        assertEquals(1, lapsOf(1));
        assertFalse(text(R.id.text_view_toolbar_laps).isEmpty());
        assertEquals(0, vm.sessionTimes.size());
    }

    @Test
    public void theLapClockShowsTheFirstOpponentsLapsAndHides() {
        // Row 0 is tapped twice, but the lap list shows one row. That fits the first tap moving
        // Ann to the end, so the second tap gives Bob his lap.
        lapsThenLapClock(0, 0);
        assertTrue(vm.currentSplit.active);
        assertTrue(screen().clockController.updatesEnabled);
        assertEquals(View.VISIBLE, screen().lapsRecyclerView.getVisibility());
        assertEquals(1, screen().lapsAdapter.getItemCount());

        // btn_lap_clock leaves lap-clock mode, and the splits list is shown again.
        click(R.id.btn_lap_clock);
        assertFalse(vm.currentSplit.active);
        assertEquals(View.VISIBLE, screen().splitsRecyclerView.getVisibility());
    }

    @Test
    public void inLapClockModeTheBigButtonTimesTheShownOpponentAndARowTapShowsAnother() {
        lapsThenLapClock(0, 0);
        Opponent shown = (Opponent) vm.athleteTeams.get(0);
        assertTrue(shown.selected);
        pass(20);
        // In lap-clock mode the big button adds a lap to the selected opponent instead of
        // recording a line: that opponent's laps go from 1 to 2.
        click(R.id.btn_over_1);
        assertEquals(2, lapsOf(shown.number));
        assertEquals(2, screen().lapsAdapter.getItemCount());
        assertEquals(0, vm.sessionTimes.size());

        // Tapping another row moves the selection there, and the lap list then shows that
        // opponent's single lap.
        tapOpponent(1);
        assertFalse(shown.selected);
        assertTrue(((Opponent) vm.athleteTeams.get(1)).selected);
        assertEquals(1, screen().lapsAdapter.getItemCount());
    }

    @Test
    public void inLapClockModeTheSecondButtonSortsTheOpponents() {
        // Bob's lap is the faster one; the list is Bob, Ann.
        lapsThenLapClock(1, 0);
        String[] orders = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each press re-sorts the opponents; four presses cover the three orders and wrap
            // round to the first.
            click(R.id.btn_under_2);
            orders[i] = names();
        }
        // A-Z, Z-A, by standing, A-Z again.
        assertEquals("Ann Bob ", orders[0]);
        assertEquals("Bob Ann ", orders[1]);
        assertEquals("Bob Ann ", orders[2]);
        assertEquals("Ann Bob ", orders[3]);
        // Sorting reorders the opponents only; both laps remain.
        assertEquals(2, vm.timeLaps.size());
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < vm.athleteTeams.size(); i++) {
            names.append(((Opponent) vm.athleteTeams.get(i)).label).append(' ');
        }
        return names.toString();
    }

    @Test
    public void withTwoLinesSelectedTheFirstButtonSelectsAllThenDeselectsAll() {
        startWithSplits(3);
        tapLine(0);
        tapLine(1);
        // With some lines selected, btn_under_1 selects them all instead of stopping. A second
        // press clears the selection, and the clock keeps counting up.
        click(R.id.btn_under_1);
        assertEquals(3, vm.splitState.openCount);
        for (int i = 0; i < 3; i++) {
            assertTrue(vm.sessionTimes.get(i).selected);
        }
        click(R.id.btn_under_1);
        assertEquals(0, vm.splitState.openCount);
        assertFalse(vm.sessionTimes.get(1).selected);
        assertTrue(vm.currentSplit.isCountingUp());
    }

    @Test
    public void theFifthButtonSplitsTwoSelectedLinesAtTheirMidpoint() {
        startWithSplits(2);
        long a = vm.sessionTimes.get(0).time;
        long b = vm.sessionTimes.get(1).time;
        tapLine(0);
        tapLine(1);
        click(R.id.btn_under_5);
        assertEquals(3, vm.sessionTimes.size());
        // The new line takes the integer midpoint and sits between the two: for a=20 and b=41,
        // (20+41)/2 = 30.
        assertEquals((a + b) / 2, vm.sessionTimes.get(1).time);
        assertEquals(3, screen().splitsAdapter.getItemCount());
    }

    @Test
    public void theUnitsButtonCyclesTheListUnits() {
        startWithSplits(1);
        int[] modes = new int[3];
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_under_4);
            // From its starting value, secondMode steps 2, 1, 3, and each step changes the row's
            // text.
            modes[i] = vm.lapRepository.secondMode;
            texts[i] = rowText(screen().splitsRecyclerView, 0);
        }
        assertEquals(2, modes[0]);
        assertEquals(1, modes[1]);
        assertEquals(3, modes[2]);
        assertNotEquals(texts[0], texts[1]);
        assertNotEquals(texts[1], texts[2]);
    }

    @Test
    public void tappingTheClocksCyclesTheirFormats() {
        click(R.id.btn_over_1);
        // The lap clock is shown so that text_view_lap_clock has a time to compare.
        click(R.id.btn_under_3);
        pass(20);
        String[] main = new String[4];
        String[] lap = new String[4];
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                activity.findViewById(R.id.text_view_clock).performClick();
                activity.findViewById(R.id.text_view_lap_clock).performClick();
                pass(20);
            }
            main[i] = shape(R.id.text_view_clock);
            lap[i] = shape(R.id.text_view_lap_clock);
        }
        // Three forms, then the first again.
        assertNotEquals(main[0], main[1]);
        assertNotEquals(main[1], main[2]);
        assertNotEquals(main[0], main[2]);
        assertEquals(main[0], main[3]);
        assertNotEquals(lap[0], lap[1]);
        assertNotEquals(lap[1], lap[2]);
        assertNotEquals(lap[0], lap[2]);
        assertEquals(lap[0], lap[3]);
        // After three taps each clock is back to its first form, and the controller's formats
        // match lapRepository's hourMode and minuteMode.
        assertEquals(vm.lapRepository.hourMode, screen().clockController.timeFormat);
        assertEquals(vm.lapRepository.minuteMode, screen().clockController.lapFormat);
    }

    /** A clock's text with its digits blanked: the form it is written in. */
    private String shape(int id) {
        return text(id).replaceAll("[0-9]", "#");
    }

    @Test
    public void lapFormatShowsLapTimesInTheLapClockList() {
        startWithSplits(2);
        tapLine(0);
        tapLine(1);
        tapOpponent(0);
        tapOpponent(0);
        click(R.id.btn_under_3);
        // Row 1 of the lap list is read in split form, then in lap form once btn_under_5 turns
        // lapRepository.active on, and again after it turns off.
        String split = rowText(screen().lapsRecyclerView, 1);
        click(R.id.btn_under_5);
        assertTrue(vm.lapRepository.active);
        assertNotEquals(split, rowText(screen().lapsRecyclerView, 1));
        click(R.id.btn_under_5);
        assertFalse(vm.lapRepository.active);
        assertEquals(split, rowText(screen().lapsRecyclerView, 1));
    }

    @Test
    public void deleteRemovesTheSelectedLines() {
        startWithSplits(3);
        long kept = vm.sessionTimes.get(1).time;
        tapLine(0);
        tapLine(2);
        // With lines selected, btn_under_6 deletes them. timeSplits then holds the two removed
        // lines, and the restart shows both lists were stored.
        click(R.id.btn_under_6);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(kept, vm.sessionTimes.get(0).time);
        assertEquals(2, vm.timeSplits.size());
        assertEquals(0, vm.splitState.openCount);
        assertEquals(1, screen().splitsAdapter.getItemCount());

        restart();
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(2, vm.timeSplits.size());
    }

    @Test
    public void withNoLineSelectedTheSixthButtonGoesToActives() {
        // With nothing selected, the same button opens ActivesManagerFragment instead.
        click(R.id.btn_under_6);
        assertTrue(AppHost.screen(activity) instanceof ActivesManagerFragment);
    }

    @Test
    public void aLongPressOnTheBigButtonOpensTimeInputAndTheClockRunsOnMeanwhile() {
        click(R.id.btn_over_1);
        AppHost.longClick(activity, R.id.btn_over_1);
        // Lets the long press open TimeInputFragment while the clock keeps running.
        pass(100);
        assertTrue(AppHost.screen(activity) instanceof TimeInputFragment);
        // A long press is not a split.
        assertEquals(0, vm.sessionTimes.size());

        // Returns to the race screen; the detour did not stop the clock.
        activity.showCurrentRaceFragments();
        AppHost.settle();
        pass(100);
        // The new screen's clock: the old view may still be in the container, fading out.
        TextView clock = screen().clockTextView;
        String shown = clock.getText().toString();
        pass(30);
        assertTrue(vm.currentSplit.isCountingUp());
        assertNotEquals(shown, clock.getText().toString());
    }

    @Test
    public void whatWasRecordedIsThereAfterARestart() {
        startWithSplits(2);
        click(R.id.btn_under_1);
        // After the stop, remainingMillis holds the elapsed time, and the restart must restore it
        // unchanged.
        long elapsed = vm.currentSplit.remainingMillis;
        long first = vm.sessionTimes.get(0).time;

        restart();
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
        assertEquals(elapsed, vm.currentSplit.remainingMillis);
        assertEquals(2, vm.sessionTimes.size());
        assertEquals(first, vm.sessionTimes.get(0).time);
        assertEquals(2, screen().splitsAdapter.getItemCount());
    }

    /** Undoing the earlier of two laps taken at once leaves the later one as lap 1. */
    @Test
    public void undoOfALapRenumbersTheOpponentsOtherLaps() {
        startWithSplits(2);
        long second = vm.sessionTimes.get(1).time;
        tapLine(0);
        tapLine(1);
        tapOpponent(0);
        // Ann takes both selected lines as laps 1 and 2 and, after the tap, sits at index 1.
        Opponent ann = (Opponent) vm.athleteTeams.get(1);
        // Undo removes the earlier lap and restores its line. The later lap becomes lap 1, and its
        // bestTime equals its own split time, since no earlier lap is subtracted.
        click(R.id.btn_under_2);
        assertEquals(1, vm.sessionTimes.size());
        List<TimedResult> laps = CodecUtils.collectMatchingEntries(ann, vm.timeLaps);
        assertEquals(1, laps.size());
        assertEquals(second, laps.get(0).time);
        assertEquals(1, laps.get(0).laps);
        assertEquals(second, laps.get(0).bestTime);
    }

    /**
     * Undo on under-2, the last action first: a lap, a delete and a split go at once; a stop and
     * a start ask for a second tap within 750 ms.
     */
    @Test
    public void undoOfTheLastLinesDeleteBringsItBackInItsRow() {
        startWithSplits(3);
        tapLine(2);
        click(R.id.btn_under_6);
        // Undoing the delete puts the line back, and every row's text still matches its time, so
        // it returns to its old row.
        click(R.id.btn_under_2);
        assertEquals(3, vm.sessionTimes.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(TimeFormatter.format(vm.sessionTimes.get(i).time, vm.lapRepository).toString(),
                    rowText(screen().splitsRecyclerView, i));
        }
    }

    @Test
    public void undoOfEachKind() throws InterruptedException {
        startWithSplits(2);
        long a = vm.sessionTimes.get(0).time;
        tapLine(0);
        click(R.id.btn_under_6);
        tapLine(0);
        tapOpponent(0);
        assertEquals(0, vm.sessionTimes.size());

        // Undo goes newest first. The lap goes, and its line returns with no laps left. Then the
        // delete, giving two lines and no deleted ones. Then the second split, leaving the first
        // line at time a.
        click(R.id.btn_under_2);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(0, vm.timeLaps.size());
        click(R.id.btn_under_2);
        assertEquals(2, vm.sessionTimes.size());
        assertEquals(0, vm.timeSplits.size());
        click(R.id.btn_under_2);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(a, vm.sessionTimes.get(0).time);

        // A stop, then a single undo tap, only shows a warning; the clock stays counting down.
        click(R.id.btn_under_1);
        click(R.id.btn_under_2);
        assertEquals("Double Click \n Undo Stop", ShadowToast.getTextOfLatestToast());
        assertTrue(vm.currentSplit.isCountingDown());
        // Once the window (750 ms of real time) is over a tap warns again; a quick second tap undoes.
        Thread.sleep(800);
        // Cleared so that the toast read next can only come from the double tap below.
        ShadowToast.reset();
        doubleTap(R.id.btn_under_2);
        assertEquals("Double Click \n Undo Stop", ShadowToast.getTextOfLatestToast());
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(0, vm.sessionLaps.size());

        // A single tap undoes the remaining split at once, leaving no lines.
        click(R.id.btn_under_2);
        assertEquals(0, vm.sessionTimes.size());
        // The stop's double-tap window must end before the start's opens.
        Thread.sleep(800);
        doubleTap(R.id.btn_under_2);
        assertEquals("Double Click \n Undo Start", ShadowToast.getTextOfLatestToast());
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.lapSplits.size());

        // The restart shows that undoing the start left the stored lap splits and session splits
        // empty.
        restart();
        assertEquals(0, vm.lapSplits.size());
        assertEquals(0, vm.sessionSplits.size());
        assertTrue(vm.currentSplit.isIdle());
    }
}
