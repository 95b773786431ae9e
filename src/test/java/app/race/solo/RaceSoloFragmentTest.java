/*
 * Drives the solo race screen the way a user would, through clicks, row taps and time let pass,
 * using the start, click, pass, tap and restart helpers inherited from RaceTestBase, then checks
 * both the view model fields and the texts the screen shows. Tests that call restart() rebuild the
 * screen and check that the recorded state comes back from storage. The millis and line helpers
 * convert between shown time text and milliseconds, so shown numbers can be compared with recorded
 * ones. selected() counts selected lines and also checks that count against the open count kept by
 * the split state.
 */
package app.race.solo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.record.CacheRecord;
import app.race.RaceTestBase;
import app.timeinput.TimeInputFragment;
import app.stopwatch.splits.ui.manager.actives.ActivesManagerFragment;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The solo race jobs, run from MainActivity through the screen's own views. */
@RunWith(RobolectricTestRunner.class)
public class RaceSoloFragmentTest extends RaceTestBase {

    @Before
    public void setUp() {
        // Every test begins from the state start() leaves; several tests rely on it being an idle
        // clock with no lines.
        start();
    }

    private RaceSoloFragment screen() {
        // The cast fails if another screen is showing, so it is only valid while the race screen
        // is up.
        return (RaceSoloFragment) AppHost.screen(activity);
    }

    private RecyclerView lines() {
        // Looked up on every call because restart() puts up a new screen and a held reference
        // would point at the old list.
        return screen().recyclerViewAllSplits;
    }

    /** A clock or list text ("0:00:01.23", "01.2", "00:01.234") back in milliseconds. */
    private static long millis(String text) {
        // Every part before the last is folded in base 60 and the last part is the fraction:
        // "0:00:01.23" gives 0, 0, 1 for a total of 1 s, plus "23" read as 230, which makes 1230;
        // "01.2" makes 1200; "00:01.234" makes 1234.
        String[] parts = text.split("[:.]");
        long total = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            total = total * 60 + Long.parseLong(parts[i]);
        }
        // Padding with zeros and keeping three digits turns centiseconds and deciseconds into
        // milliseconds ("2" becomes "200"); any digits past the third are dropped.
        String fraction = (parts[parts.length - 1] + "00").substring(0, 3);
        return total * 1000 + Long.parseLong(fraction);
    }

    /** A list line as the list writes it with milliseconds (under a minute). */
    private static String line(long millis) {
        // line(1234) gives "00:01.234"; from 60000 up the seconds field runs past 59 (61000 gives
        // "00:61.000"), so callers keep times under a minute.
        return String.format("00:%02d.%03d", millis / 1000, millis % 1000);
    }

    private int selected() {
        int count = 0;
        for (CacheRecord line : vm.sessionTimes) {
            count += line.selected ? 1 : 0;
        }
        // Every count also checks that splitState.openCount has kept in step with the per-line
        // flags.
        assertEquals(count, vm.splitState.openCount);
        return count;
    }

    @Test
    public void startRunsTheClock() {
        // Read before the start so the test can show the clock leaves its idle text.
        String idle = text(R.id.text_view_clock);
        click(R.id.btn_over_1);
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(1, vm.sessionSplits.size());
        // The start adds one entry to sessionSplits, and the first lapSplits entry for it has kind
        // 0.
        assertEquals(0, vm.lapSplits.get(0).kind);
        assertNotNull(screen().clockPresenter.tickTask);
        pass(60);
        String first = text(R.id.text_view_clock);
        pass(30);
        assertNotEquals(idle, first);
        // Two reads 30 ms apart must differ, which shows the tick task keeps the clock text
        // moving.
        assertNotEquals(first, text(R.id.text_view_clock));
    }

    @Test
    public void splitRecordsALine() {
        startWithSplitsAfter(60);
        assertEquals(1, vm.sessionTimes.size());
        long time = vm.sessionTimes.get(0).time;
        // The upper bound of 1000 leaves room for a slow run and keeps the time inside what line()
        // can write.
        assertTrue(time >= 60 && time < 1000);
        // The split comes after the start's kind 0 entry, as kind 2.
        assertEquals(2, vm.lapSplits.get(1).kind);
        assertEquals(1, vm.splitState.pageCount);
        assertEquals(line(time), rowText(lines(), 0));
    }

    @Test
    public void stopHoldsTheElapsedTime() {
        click(R.id.btn_over_1);
        pass(60);
        // While the clock runs, this button stops it; the stopped clock reports isCountingDown and
        // keeps the elapsed time in remainingMillis.
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isCountingDown());
        long elapsed = vm.currentSplit.remainingMillis;
        assertTrue(elapsed >= 60);
        assertEquals(1, vm.sessionLaps.size());
        String stopped = text(R.id.text_view_clock);
        // Compared in hundredths because the clock shows centiseconds: 63 ms elapsed shows as
        // "0:00:00.06", which millis reads as 60, and both sides give 6.
        assertEquals(elapsed / 10, millis(stopped) / 10);
        pass(60);
        assertEquals(stopped, text(R.id.text_view_clock));
    }

    @Test
    public void resumeCarriesOnFromTheStoppedTime() {
        click(R.id.btn_over_1);
        pass(60);
        click(R.id.btn_under_1);
        long stopped = vm.currentSplit.remainingMillis;
        pass(1000);
        long before = System.currentTimeMillis();
        click(R.id.btn_over_1);
        // before and after bracket the click, so the new start stamp must lie between before -
        // stopped and after - stopped; with 62 ms stopped and a click at 10000, elapsedMillis is
        // 9938.
        long after = System.currentTimeMillis();
        assertTrue(vm.currentSplit.isCountingUp());
        // the clock counts on from the stopped time: the second it stood still is not counted
        assertTrue(vm.currentSplit.elapsedMillis >= before - stopped);
        assertTrue(vm.currentSplit.elapsedMillis <= after - stopped);
        pass(30);
        // The lower bound is 10 ms under the 30 passed, as slack for the tick; the upper bound
        // shows the 1000 ms pause was not added.
        assertTrue(millis(text(R.id.text_view_clock)) >= stopped + 20);
        assertTrue(millis(text(R.id.text_view_clock)) < stopped + 1000);
    }

    @Test
    public void resetWarnsThenResetsFully() {
        startWithSplits(2);
        // The first press stops the clock and the second only arms the reset with a warning.
        click(R.id.btn_under_1);
        click(R.id.btn_under_1);
        assertEquals("Press Again \n Full Reset", ShadowToast.getTextOfLatestToast());
        assertTrue(vm.currentSplit.isCountingDown());

        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionTimes.size());
        assertEquals(0, vm.splitState.pageCount);
        assertEquals(0, lines().getAdapter().getItemCount());
        assertEquals("0:00:00.00", text(R.id.text_view_clock));

        // The reset is stored, so a restart brings back an idle clock with no lines and no
        // lapSplits entries.
        restart();
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionTimes.size());
        assertEquals(0, vm.lapSplits.size());
    }

    @Test
    public void aRowTapSelectsAndDeselectsItsLine() {
        startWithSplits(2);
        tap(lines(), 1);
        assertTrue(vm.sessionTimes.get(1).selected);
        assertEquals(1, selected());
        // The row shows its selected marker only while its line is selected.
        assertEquals(View.VISIBLE, row(lines(), 1).findViewById(R.id.text_view_time_move_selected).getVisibility());

        tap(lines(), 1);
        assertEquals(0, selected());
        assertEquals(View.GONE, row(lines(), 1).findViewById(R.id.text_view_time_move_selected).getVisibility());
    }

    @Test
    public void selectAllSelectsEveryLine() {
        startWithSplits(3);
        tap(lines(), 0);
        tap(lines(), 2);
        // With two of the three lines selected, this button selects every line instead of stopping
        // the clock.
        click(R.id.btn_under_1);
        assertEquals(3, selected());
        // Row 1 was never tapped, yet its marker now shows.
        assertEquals(View.VISIBLE, row(lines(), 1).findViewById(R.id.text_view_time_move_selected).getVisibility());
    }

    @Test
    public void deselectAllClearsTheSelection() {
        startWithSplits(2);
        tap(lines(), 0);
        tap(lines(), 1);
        // With every line already selected, the same button clears the selection.
        click(R.id.btn_under_1);
        assertEquals(0, selected());
        assertEquals(View.GONE, row(lines(), 0).findViewById(R.id.text_view_time_move_selected).getVisibility());
    }

    @Test
    public void doubleTapUndoesTheLastSplit() {
        startWithSplits(2);
        // The first tap only shows the warning and leaves both lines.
        click(R.id.btn_under_2);
        assertEquals("Double Click \n Undo Split", ShadowToast.getTextOfLatestToast());
        assertEquals(2, vm.sessionTimes.size());
        click(R.id.btn_under_2);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(1, vm.splitState.pageCount);
        assertEquals(1, lines().getAdapter().getItemCount());
    }

    @Test
    public void theLapClockShowsAndHides() {
        View lapClock = activity.findViewById(R.id.text_view_lap_clock);
        // The lap clock is turned on before any split, so the split below starts a lap it
        // measures.
        click(R.id.btn_under_3);
        assertTrue(vm.currentSplit.active);
        assertEquals(View.VISIBLE, lapClock.getVisibility());

        // the lap clock counts from the last split
        startWithSplitsAfter(200);
        pass(100);
        long split = vm.sessionTimes.get(0).time;
        long lap = millis(text(R.id.text_view_lap_clock));
        // The main clock holds at least the 200 ms before the split, so the lap clock must read at
        // least 150 ms less than it.
        assertTrue(text(R.id.text_view_lap_clock), lap >= 100 && lap < millis(text(R.id.text_view_clock)) - 150);
        // Main clock minus split time should equal the lap clock; 20 ms covers the centisecond
        // rounding of the two texts.
        assertTrue(Math.abs(millis(text(R.id.text_view_clock)) - split - lap) <= 20);

        // the layout change is animated: it ends within half a second
        click(R.id.btn_under_3);
        pass(500);
        assertFalse(vm.currentSplit.active);
        assertEquals(View.GONE, lapClock.getVisibility());

        // the button beside the lap clock hides it too
        click(R.id.btn_under_3);
        pass(500);
        assertEquals(View.VISIBLE, lapClock.getVisibility());
        click(R.id.btn_lap_clock);
        pass(500);
        assertFalse(vm.currentSplit.active);
        assertEquals(View.GONE, lapClock.getVisibility());
    }

    @Test
    public void theUnitsButtonCyclesMillisecondsCentisecondsDeciseconds() {
        startWithSplitsAfter(60);
        String ms = line(vm.sessionTimes.get(0).time);
        assertEquals(ms, rowText(lines(), 0));
        // For a time of 63 ms the texts go "00:00.06" (centiseconds), then "00:00.0"
        // (deciseconds), then back to "00:00.063", one per press.
        String[] expected = {ms.substring(0, 8), ms.substring(0, 7), ms};
        for (String text : expected) {
            click(R.id.btn_under_4);
            assertEquals(text, rowText(lines(), 0));
        }
    }

    @Test
    public void tappingTheClocksCyclesTheirForms() {
        // The lap clock is turned on first, so the second loop has a clock to tap.
        click(R.id.btn_under_3);
        click(R.id.btn_over_1);
        // Starting from the full "0:00:00.00" form, each tap moves to the next form here, and the
        // third tap comes back to the full one; the forms hold a single seconds digit, which is
        // true this early in the run.
        String[] forms = {"\\d\\.\\d\\d", "\\d\\d:\\d\\d\\.\\d\\d", "\\d:\\d\\d:\\d\\d\\.\\d\\d"};
        for (String form : forms) {
            click(R.id.text_view_clock);
            pass(50);
            assertTrue(text(R.id.text_view_clock), text(R.id.text_view_clock).matches(form));
        }
        for (String form : forms) {
            click(R.id.text_view_lap_clock);
            pass(50);
            assertTrue(text(R.id.text_view_lap_clock), text(R.id.text_view_lap_clock).matches(form));
        }
    }

    @Test
    public void lapFormatShowsLapsInsteadOfSplits() {
        startWithSplitsAfter(60, 120);
        long first = vm.sessionTimes.get(0).time;
        long second = vm.sessionTimes.get(1).time;
        // With no line selected, this button turns lap format on.
        click(R.id.btn_under_5);
        assertTrue(vm.lapRepository.active);
        assertEquals(line(first), rowText(lines(), 0));
        // In lap format the second row shows the gap from the first line, not its total time.
        assertEquals(line(second - first), rowText(lines(), 1));
        click(R.id.btn_under_5);
        assertFalse(vm.lapRepository.active);
        assertEquals(line(second), rowText(lines(), 1));
    }

    @Test
    public void deleteRemovesTheSelectedLines() {
        startWithSplits(3);
        long kept = vm.sessionTimes.get(1).time;
        tap(lines(), 0);
        tap(lines(), 2);
        // With lines selected, this button deletes them.
        click(R.id.btn_under_6);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(kept, vm.sessionTimes.get(0).time);
        // timeSplits now holds two entries, one per deleted line; an undo of the delete empties it
        // again.
        assertEquals(2, vm.timeSplits.size());
        assertEquals(0, selected());
        assertEquals(1, lines().getAdapter().getItemCount());
        assertEquals(line(kept), rowText(lines(), 0));
    }

    @Test
    public void withNoLineSelectedTheSixthButtonGoesToActives() {
        // With nothing selected, the same sixth button leaves for the actives screen instead.
        click(R.id.btn_under_6);
        assertTrue(AppHost.screen(activity) instanceof ActivesManagerFragment);
    }

    @Test
    public void aLongPressOnTheBigButtonOpensTimeInput() {
        AppHost.longClick(activity, R.id.btn_over_1);
        assertTrue(AppHost.screen(activity) instanceof TimeInputFragment);
    }

    @Test
    public void theSlideHintPlaysThenOpensTheSidePane() {
        ImageView indicator = activity.findViewById(R.id.swipe_right_indicator);
        assertEquals(null, indicator.getDrawable());
        pass(2300);
        assertNotEquals(null, indicator.getDrawable());
        // At 2.3 s the hint image is set but the pane has not opened yet.
        assertFalse(vm.initialized);
        // about 10.6 s after the start the pane slides open; computeScroll is what each drawn
        // frame calls to move the slide on
        for (int i = 0; i < 150 && !vm.initialized; i++) {
            pass(100);
            screen().slidingPane.computeScroll();
        }
        assertTrue(screen().slidingPane.isOpen());
        assertTrue(vm.initialized);
    }

    @Test
    public void whatWasRecordedIsThereAfterARestart() {
        startWithSplits(3);
        tap(lines(), 1);
        // Deleting row 1 leaves two lines, so index 1 below is the last line left.
        click(R.id.btn_under_6);
        click(R.id.btn_under_1);
        long elapsed = vm.currentSplit.remainingMillis;
        String clock = text(R.id.text_view_clock);
        String lapClock = text(R.id.text_view_lap_clock);
        long last = vm.sessionTimes.get(1).time;

        restart();
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals(elapsed, vm.currentSplit.remainingMillis);
        assertEquals(clock, text(R.id.text_view_clock));
        assertEquals(lapClock, text(R.id.text_view_lap_clock));
        assertEquals(2, vm.sessionTimes.size());
        assertEquals(last, vm.sessionTimes.get(1).time);
        // One entry for the one deleted line.
        assertEquals(1, vm.timeSplits.size());
        assertEquals(line(last), rowText(lines(), 1));
        // Six entries, one per action in order: the start, three splits, the delete and the stop.
        int[] kinds = {0, 2, 2, 2, 3, 1};
        assertEquals(kinds.length, vm.lapSplits.size());
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], vm.lapSplits.get(i).kind);
        }
    }

    @Test
    public void whileRunningTheClockCarriesOnAfterARestart() {
        startWithSplits(1);
        // elapsedMillis holds the start stamp while the clock runs, so an equal value after the
        // restart means no time was lost or added.
        long start = vm.currentSplit.elapsedMillis;
        restart();
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(start, vm.currentSplit.elapsedMillis);
        assertEquals(1, vm.sessionTimes.size());
        pass(30);
        String first = text(R.id.text_view_clock);
        pass(30);
        // 200 ms of slack for the time between the clock text being set and this read.
        assertTrue(first, millis(first) >= System.currentTimeMillis() - start - 200);
        assertNotEquals(first, text(R.id.text_view_clock));
    }

    // Rules and error paths

    @Test
    public void resetNeedsItsSecondPressWithinTheWarning() {
        startWithSplits(2);
        click(R.id.btn_under_1);
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.resetPending);
        // The pending reset lapses within 2.3 s; the clock stays stopped and both lines stay.
        pass(2300);
        assertFalse(vm.currentSplit.resetPending);
        assertTrue(vm.currentSplit.isCountingDown());
        assertEquals(2, vm.sessionTimes.size());

        // Cleared so that the toast checked next can only come from the press that follows.
        ShadowToast.reset();
        click(R.id.btn_under_1);
        assertEquals("Press Again \n Full Reset", ShadowToast.getTextOfLatestToast());
        assertTrue(vm.currentSplit.isCountingDown());
        assertEquals(2, vm.sessionTimes.size());

        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionTimes.size());
    }

    /** Both taps of an undo; then waits out the double-tap window, so the next tap is a first one. */
    private void undo(String kind) {
        click(R.id.btn_under_2);
        assertEquals("Double Click \n Undo " + kind, ShadowToast.getTextOfLatestToast());
        click(R.id.btn_under_2);
        // 800 ms outlasts the double-tap window, so the next tap counts as a first tap.
        pass(800);
    }

    @Test
    public void undoOfAStartOrAStop() {
        // the first start goes back to zero
        click(R.id.btn_over_1);
        undo("Start");
        assertTrue(vm.currentSplit.isIdle());
        assertEquals(0, vm.sessionSplits.size());

        // a stop: the clock runs on from its start
        click(R.id.btn_over_1);
        long start = vm.currentSplit.elapsedMillis;
        pass(100);
        click(R.id.btn_under_1);
        // The undone stop leaves the clock running with its first start stamp, as if never
        // stopped.
        undo("Stop");
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(start, vm.currentSplit.elapsedMillis);
        assertEquals(0, vm.sessionLaps.size());

        // a resume goes back to the time stopped
        click(R.id.btn_under_1);
        long stopped = vm.currentSplit.remainingMillis;
        click(R.id.btn_over_1);
        undo("Start");
        assertTrue(vm.currentSplit.isCountingDown());
        assertEquals(stopped, vm.currentSplit.remainingMillis);

        // a later stop: the clock runs on as if never stopped
        click(R.id.btn_over_1);
        long resumed = vm.currentSplit.elapsedMillis;
        click(R.id.btn_under_1);
        undo("Stop");
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(resumed, vm.currentSplit.elapsedMillis);

        // Of the actions left after the undos, the second start and the final resume remain as
        // session splits and the one kept stop remains as a lap.
        restart();
        assertEquals(resumed, vm.currentSplit.elapsedMillis);
        assertEquals(2, vm.sessionSplits.size());
        assertEquals(1, vm.sessionLaps.size());
    }

    @Test
    public void undoOfADeleteNeedsTheSecondTapInTime() {
        startWithSplits(2);
        long first = vm.sessionTimes.get(0).time;
        tap(lines(), 0);
        click(R.id.btn_under_6);
        assertEquals(1, vm.sessionTimes.size());
        undo("Delete");
        assertEquals(2, vm.sessionTimes.size());
        assertEquals(first, vm.sessionTimes.get(0).time);
        assertEquals(0, vm.timeSplits.size());
        assertEquals(line(first), rowText(lines(), 0));

        // a first tap alone only warns, and a tap after the window is a first tap again
        click(R.id.btn_under_2);
        pass(800);
        ShadowToast.reset();
        click(R.id.btn_under_2);
        // The delete was undone, so the warning names a split, and the lone first tap removed
        // nothing.
        assertEquals("Double Click \n Undo Split", ShadowToast.getTextOfLatestToast());
        assertEquals(2, vm.sessionTimes.size());
    }

    @Test
    public void selectAllAndDeselectAllTakeTurns() {
        startWithSplits(3);
        tap(lines(), 1);
        // one line selected: the button stops the clock, the selection stays
        click(R.id.btn_under_1);
        assertTrue(vm.currentSplit.isCountingDown());
        assertEquals(1, selected());

        tap(lines(), 2);
        // With two lines selected the button selects all; pressed again with all selected, it
        // clears them; it does not reset the stopped clock either time.
        click(R.id.btn_under_1);
        assertEquals(3, selected());
        click(R.id.btn_under_1);
        assertEquals(0, selected());
        assertTrue(vm.currentSplit.isCountingDown());
        assertEquals(3, vm.sessionTimes.size());
    }

    @Test
    public void theMidpointTakesExactlyTwoSelectedLines() {
        startWithSplitsAfter(40, 40, 200);
        // Integer mean of the first and third times: with 45, 90 and 300 ms the mean 172 lands
        // between 90 and 300, at index 2.
        long mean = (vm.sessionTimes.get(0).time + vm.sessionTimes.get(2).time) / 2;
        tap(lines(), 0);
        tap(lines(), 2);
        click(R.id.btn_under_5);
        // the mean goes between the second and third lines, and only the new line stays selected
        assertEquals(4, vm.sessionTimes.size());
        assertEquals(mean, vm.sessionTimes.get(2).time);
        assertEquals(1, selected());
        assertTrue(vm.sessionTimes.get(2).selected);
        assertEquals(line(mean), rowText(lines(), 2));
        assertEquals(line(vm.sessionTimes.get(3).time), rowText(lines(), 3));

        tap(lines(), 0);
        tap(lines(), 1);
        assertEquals(3, selected());
        // With three lines selected no midpoint is added, and the button turns lap format on
        // instead.
        click(R.id.btn_under_5);
        assertEquals(4, vm.sessionTimes.size());
        assertTrue(vm.lapRepository.active);
    }
}
