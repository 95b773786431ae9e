/*
 * Pins the text TimeFormatter produces for millisecond counts. It covers the three fixed clock
 * forms (full, default, short), the elapsed and lap forms chosen by a UnitModes, and list lines
 * whose fraction length follows the modes. The modes helper builds a UnitModes with only its hour,
 * minute and second mode fields set.
 */
package app.stopwatch.helper;

import static org.junit.Assert.assertEquals;

import app.stopwatch.timer.UnitModes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    static UnitModes modes(int hour, int minute, int second) {
        UnitModes modes = new UnitModes();
        modes.hourMode = hour;
        modes.minuteMode = minute;
        modes.secondMode = second;
        return modes;
    }

    @Test
    public void clockFormsForZeroAMinuteAndMoreThanAnHour() {
        assertEquals("0:00:00.00", TimeFormatter.formatFull(0).toString());
        assertEquals("00:00.00", TimeFormatter.formatDefault(0).toString());
        assertEquals("0.00", TimeFormatter.formatShort(0).toString());

        // 5129 ms is 5 s and 129 ms. The fraction keeps two digits by cutting, so 129 shows as 12,
        // not 13.
        assertEquals("5.12", TimeFormatter.formatShort(5129).toString());
        assertEquals("0:01:05.12", TimeFormatter.formatFull(65129).toString());
        assertEquals("01:05.12", TimeFormatter.formatDefault(65129).toString());
        assertEquals("1:05.12", TimeFormatter.formatShort(65129).toString());

        // 3725129 ms = 3600000 + 120000 + 5129, which is 1 h 2 min 5.129 s. From an hour up, all
        // three forms read the same.
        assertEquals("1:02:05.12", TimeFormatter.formatFull(3725129).toString());
        assertEquals("1:02:05.12", TimeFormatter.formatDefault(3725129).toString());
        assertEquals("1:02:05.12", TimeFormatter.formatShort(3725129).toString());
        assertEquals("12:00:00.00", TimeFormatter.formatShort(43200000).toString());
        // 90061001 ms = 86400000 + 3600000 + 60000 + 1000 + 1, which is one day and 1:01:01.001,
        // so a day count leads the clock.
        assertEquals("1d 01:01:01.00", TimeFormatter.formatDefault(90061001).toString());
    }

    @Test
    public void theClocksTakeTheirFormFromTheModes() {
        // The same 65129 ms is read three ways. With modes (2,3,3), the elapsed clock reads like
        // formatShort and the lap clock like formatFull; with (3,1,3), the lap clock reads like
        // formatDefault.
        assertEquals("1:05.12", TimeFormatter.formatElapsed(65129, modes(2, 3, 3)).toString());
        assertEquals("0:01:05.12", TimeFormatter.formatLap(65129, modes(2, 3, 3)).toString());
        assertEquals("01:05.12", TimeFormatter.formatLap(65129, modes(3, 1, 3)).toString());
    }

    @Test
    public void listLinesUseTheUnitOfTheModes() {
        // Here the last mode sets the fraction length: 3, 2 and 1 give three, two and one digits.
        assertEquals("00:00.000", TimeFormatter.format(0, modes(3, 3, 3)).toString());
        assertEquals("00:00.00", TimeFormatter.format(0, modes(3, 3, 2)).toString());
        assertEquals("00:00.0", TimeFormatter.format(0, modes(3, 3, 1)).toString());
        assertEquals("01:05.009", TimeFormatter.format(65009, modes(3, 3, 3)).toString());
        // 65009 ms has 9 ms in its fraction, which cuts to 00 at two digits.
        assertEquals("01:05.00", TimeFormatter.format(65009, modes(3, 3, 2)).toString());
        assertEquals("1:02:05.129", TimeFormatter.format(3725129, modes(3, 3, 3)).toString());
        assertEquals("1:02:05.1", TimeFormatter.format(3725129, modes(3, 3, 1)).toString());
        // formatTime returns a String rather than a CharSequence, and it shows three fraction
        // digits.
        assertEquals("01:05.123", TimeFormatter.formatTime(65123));
    }
}
