/*
 * Drives the time input pad through its own keys in a seeded two-athlete match race. The keys
 * build up entries of up to three digits, and sum() adds the entries' millisecond values so each
 * step can be checked against the total. The tests then follow what submitting does to the race's
 * view model: entering through the sixth button, sliding the pad away with drag(), and refusing
 * zero or duplicate times with a toast. restart() checks that submitted lines survive a new start.
 */
package app.timeinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.race.RaceTestBase;
import app.race.recall.RaceMatchRecallFragment;
import app.race.timed.TimedResult;
import app.stopwatch.helper.TimeFormatter;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The time input pad (8), opened by a long press on the match race's big button. */
@RunWith(RobolectricTestRunner.class)
public class TimeInputFragmentTest extends RaceTestBase {

    @Before
    public void setUp() {
        // The pad opens from a match race, so two opponents are seeded before start() and before
        // the long press that opens the pad.
        AppHost.seedRace("Ann", "Bob");
        start();
        AppHost.longClick(activity, R.id.btn_over_1);
    }

    private TimeInputFragment pad() {
        return (TimeInputFragment) AppHost.screen(activity);
    }

    /**
     * Indexed by digit: KEYS[0] is the key for 0, and KEYS[1] through KEYS[9] follow for 1 through
     * 9.
     */
    private static final int[] KEYS = {R.id.btn_r4_c2, R.id.btn_r3_c1, R.id.btn_r3_c2, R.id.btn_r3_c3,
            R.id.btn_r2_c1, R.id.btn_r2_c2, R.id.btn_r2_c3, R.id.btn_r1_c1, R.id.btn_r1_c2, R.id.btn_r1_c3};

    /** Types a number on the keys. */
    private void type(String digits) {
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its KEYS index, so only the characters 0 to 9
            // may be passed; any other character falls outside the array.
            click(KEYS[c - '0']);
        }
    }

    /** Types a number and makes it the entry of the given button (2 minutes, 3 seconds, 4 ms). */
    private void enter(String digits, int button) {
        type(digits);
        click(button);
    }

    private long sum() {
        long sum = 0;
        // Each entry gives its value in milliseconds, so a 2-minute entry adds 120000.
        for (TimeEntry entry : pad().entries) {
            sum += entry.getValue();
        }
        return sum;
    }

    @Test
    public void eachKeyTypesItsDigitUpToThree() {
        assertTrue(AppHost.screen(activity) instanceof TimeInputFragment);
        type("0123456789");
        // Ten digits are typed but only the first three stay, so the input holds at most three
        // digits.
        assertEquals("012", text(R.id.text_view_input));
        for (int digit = 0; digit < 10; digit++) {
            // The reset before each key lets each digit be checked alone on an empty input.
            pad().reset();
            click(KEYS[digit]);
            assertEquals(String.valueOf(digit), text(R.id.text_view_input));
        }
    }

    /** The entry keys show their words from the start; an entry's label is not cut off under the keys. */
    @Test
    public void theEntryKeysAndLabelsCanBeRead() {
        assertEquals(R.drawable.ic_btn_minutes_input, AppHost.icon(activity, R.id.btn_under_2));
        assertEquals(R.drawable.ic_btn_seconds_input, AppHost.icon(activity, R.id.btn_under_3));
        assertEquals(R.drawable.ic_btn_milliseconds_input, AppHost.icon(activity, R.id.btn_under_4));

        enter("250", R.id.btn_under_4);
        frames(30);
        TextView label = activity.findViewById(R.id.text_view_calculation_column_right);
        int[] labelAt = new int[2];
        int[] keysAt = new int[2];
        // getLocationInWindow fills x then y, so index 1 of each array is the top edge.
        label.getLocationInWindow(labelAt);
        activity.findViewById(R.id.btn_r1_c1).getLocationInWindow(keysAt);
        // The first check holds when the label's text fits in its own height. The second holds
        // when the label's bottom is at or above the top of the key row.
        assertTrue(label.getLayout().getHeight() <= label.getHeight());
        assertTrue(labelAt[1] + label.getHeight() <= keysAt[1]);
    }

    @Test
    public void minutesSecondsAndMillisecondsEntriesAddUp() {
        enter("2", R.id.btn_under_2);
        // One minutes entry of 2 gives 2 × 60000 = 120000 ms. The typed digits are cleared once an
        // entry is made.
        assertEquals(120000, sum());
        assertEquals("", text(R.id.text_view_input));
        assertEquals(TimeFormatter.formatTime(120000), text(R.id.text_view_split));
        assertTrue(pad().isTotalShown);

        enter("5", R.id.btn_under_3);
        enter("30", R.id.btn_under_4);
        // 120000 + 5000 + 30 = 125030 ms.
        assertEquals(125030, sum());
        assertEquals(TimeFormatter.formatTime(125030), text(R.id.text_view_split));
        // The first column shows the bare number, and later columns are prefixed with a plus; each
        // ends with a space.
        assertEquals("2 ", text(R.id.text_view_calculation_column_left));
        assertEquals("+5 ", text(R.id.text_view_calculation_column_center));
        assertEquals("+30 ", text(R.id.text_view_calculation_column_right));

        // One entry of each kind: a second minutes entry is not taken.
        enter("7", R.id.btn_under_2);
        assertEquals(125030, sum());
    }

    @Test
    public void backspaceDeletesADigitThenTrimsAndRemovesTheLastEntry() {
        enter("25", R.id.btn_under_3);
        type("12");
        click(R.id.btn_r4_c3);
        assertEquals("1", text(R.id.text_view_input));
        click(R.id.btn_r4_c3);
        assertEquals("", text(R.id.text_view_input));

        // On an empty input, backspace works on the last entry instead: the seconds entry 25 loses
        // its last digit and becomes 2 s (2000 ms).
        click(R.id.btn_r4_c3);
        assertEquals(2000, sum());
        assertEquals("+2 ", text(R.id.text_view_calculation_column_center));
        assertEquals(TimeFormatter.formatTime(2000), text(R.id.text_view_split));
        // A second backspace trims 2 to nothing, which removes the entry.
        click(R.id.btn_r4_c3);
        assertTrue(pad().entries.isEmpty());
        assertEquals(TimeFormatter.formatTime(0), text(R.id.text_view_split));
    }

    @Test
    public void resetOnTapAndOnLongPress() {
        enter("1", R.id.btn_under_2);
        type("4");
        // The tap clears both the typed digit 4 and the minutes entry.
        click(R.id.btn_under_1);
        assertTrue(pad().entries.isEmpty());
        assertEquals("", text(R.id.text_view_input));
        assertEquals(TimeFormatter.formatTime(0), text(R.id.text_view_split));
        assertEquals("", text(R.id.text_view_calculation_column_left));

        enter("3", R.id.btn_under_3);
        // A long press on the same key also clears the entries.
        AppHost.longClick(activity, R.id.btn_under_1);
        assertTrue(pad().entries.isEmpty());
        assertEquals("", text(R.id.text_view_calculation_column_center));
    }

    @Test
    public void tappingAColumnRemovesItsEntry() {
        enter("1", R.id.btn_under_2);
        enter("2", R.id.btn_under_3);
        enter("3", R.id.btn_under_4);
        // 1 min + 2 s + 3 ms = 62003 ms. Removing the seconds column leaves 60003, and removing
        // the milliseconds column then leaves 60000.
        click(R.id.text_view_calculation_column_center);
        assertEquals(60003, sum());
        assertEquals(TimeFormatter.formatTime(60003), text(R.id.text_view_split));
        click(R.id.text_view_calculation_column_right);
        assertEquals(60000, sum());
        assertEquals(TimeFormatter.formatTime(60000), text(R.id.text_view_split));
        click(R.id.text_view_calculation_column_left);
        assertTrue(pad().entries.isEmpty());
        assertEquals(TimeFormatter.formatTime(0), text(R.id.text_view_split));
        // The kind can be entered again.
        enter("4", R.id.btn_under_3);
        assertEquals(4000, sum());
    }

    @Test
    public void submitAddsTheSumAsALineOfTheRace() {
        enter("1", R.id.btn_under_2);
        enter("5", R.id.btn_under_3);
        click(R.id.btn_under_6);
        // 1 min + 5 s gives a single line of 65000 ms.
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(65000, vm.sessionTimes.get(0).time);
        assertEquals(1, vm.splitState.pageCount);
        assertEquals(2, vm.lapSplits.get(0).kind);

        // A shorter time goes before it.
        AppHost.longClick(activity, R.id.btn_under_1);
        enter("9", R.id.btn_under_3);
        click(R.id.btn_under_6);
        // The 9000 ms line is placed ahead of the 65000 ms line, so the lines are kept in
        // ascending time.
        assertEquals(9000, vm.sessionTimes.get(0).time);
        assertEquals(65000, vm.sessionTimes.get(1).time);

        // After restart(), both lines and the recall screen's two split rows are still there.
        restart();
        assertEquals(2, vm.sessionTimes.size());
        assertEquals(9000, vm.sessionTimes.get(0).time);
        assertEquals(65000, vm.sessionTimes.get(1).time);
        assertEquals(2, ((RaceMatchRecallFragment) AppHost.screen(activity)).splitsAdapter.getItemCount());
    }

    /** A zero sum, or a time the race holds already as a line or a lap, is refused with a toast. */
    @Test
    public void zeroAndDuplicateTimesAreRefused() {
        // A sum of 0 is refused, and the entries are cleared even so.
        enter("0", R.id.btn_under_3);
        click(R.id.btn_under_6);
        assertEquals("Duplicate or\nZero Value", ShadowToast.getTextOfLatestToast());
        assertTrue(pad().entries.isEmpty());
        assertEquals(0, vm.sessionTimes.size());

        enter("8", R.id.btn_under_3);
        click(R.id.btn_under_6);
        // The toast from the first submit is cleared, so the next check sees only the refusal of
        // the duplicate 8 s.
        ShadowToast.reset();
        enter("8", R.id.btn_under_3);
        click(R.id.btn_under_6);
        assertEquals("Duplicate or\nZero Value", ShadowToast.getTextOfLatestToast());
        assertEquals(1, vm.sessionTimes.size());

        // A lap holding 7000 ms is added straight to the view model, so a 7 s entry matches an
        // existing lap and is refused.
        vm.timeLaps.add(new TimedResult(99, 7000, 1, 7000, 1));
        ShadowToast.reset();
        enter("7", R.id.btn_under_3);
        click(R.id.btn_under_6);
        assertEquals("Duplicate or\nZero Value", ShadowToast.getTextOfLatestToast());
        assertEquals(1, vm.sessionTimes.size());
    }

    /** Enter takes the time once: the slide back to the race that follows submits nothing more. */
    @Test
    public void enterThenTheSlideBackTakesTheTimeOnce() {
        enter("4", R.id.btn_under_3);
        click(R.id.btn_under_6);
        frames(10);
        // A slide from x 10 to x 310 moves the pane, and the test expects the app to return to the
        // recall screen.
        drag(pad().slidingPaneLayout, 10, 310);
        frames(30);
        AppHost.settle();
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
        // No toast means no second submit met the duplicate check during the slide.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(4000, vm.sessionTimes.get(0).time);
    }

    @Test
    public void slidingThePadAwaySubmitsAndGoesBackToTheRace() {
        // The entry is never submitted with the sixth button; the slide alone adds it as a 3000 ms
        // line.
        enter("3", R.id.btn_under_3);
        frames(10);
        drag(pad().slidingPaneLayout, 10, 310);
        frames(30);
        AppHost.settle();
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
        assertEquals(1, vm.sessionTimes.size());
        assertEquals(3000, vm.sessionTimes.get(0).time);
        assertFalse(vm.lapSplits.isEmpty());
        assertEquals(1, ((RaceMatchRecallFragment) AppHost.screen(activity)).splitsAdapter.getItemCount());
    }

    /** A finger drawn across the view from left to right, as a user slides a pane. */
    private static void drag(View view, float fromX, float toX) {
        // Every event shares one down time, as MotionEvent expects within one gesture, and y stays
        // at mid-height.
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // The finger moves in 10 px steps with one frame between them. From 10 to 310 that is 30
        // moves, at 20, 30, … 310; if toX is less than fromX + 10, no move is sent.
        for (float x = fromX + 10; x <= toX; x += 10) {
            frames(1);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
    }
}
