package app.stopwatch.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import app.stopwatch.timer.UnitModes;

/**
 * Writes a time in milliseconds the way the clocks and lists show it, built from the digit
 * helpers of StopwatchHelper. The fraction after the point is drawn a little smaller.
 *
 * Forms: full always shows hours ("0:00:00.00"), default shows minutes and seconds and adds the
 * hours from one hour on ("00:00.00", "1:02:05.12"), short drops every leading field that is
 * zero ("0.00", "5.12", "1:05.12"). From one day on the days come first ("1d 01:00:00.00").
 * The clocks show centiseconds; a list line shows the unit of UnitModes.secondMode: 3
 * milliseconds, 2 centiseconds, 1 deciseconds.
 */
public final class TimeFormatter {

    public static final int FORM_SHORT = 2;
    public static final int FORM_FULL = 3;

    public static final int UNIT_DECISECONDS = 1;
    public static final int UNIT_CENTISECONDS = 2;
    public static final int UNIT_MILLISECONDS = 3;

    private TimeFormatter() {
    }

    /**
     * A list line: the default form in the unit the modes hold.
     */
    public static SpannableString format(long ms, UnitModes modes) {
        return span(text(ms, 1, modes.secondMode));
    }

    /**
     * The main clock, in the form hourMode holds (2 short, 3 full, else default).
     */
    public static SpannableString formatElapsed(long ms, UnitModes modes) {
        return span(text(ms, modes.hourMode, UNIT_CENTISECONDS));
    }

    /**
     * The lap clock, in the form minuteMode holds (2 short, 3 full, else default).
     */
    public static SpannableString formatLap(long ms, UnitModes modes) {
        return span(text(ms, modes.minuteMode, UNIT_CENTISECONDS));
    }

    public static SpannableString formatShort(long ms) {
        return span(text(ms, FORM_SHORT, UNIT_CENTISECONDS));
    }

    public static SpannableString formatDefault(long ms) {
        return span(text(ms, 1, UNIT_CENTISECONDS));
    }

    public static SpannableString formatFull(long ms) {
        return span(text(ms, FORM_FULL, UNIT_CENTISECONDS));
    }

    /**
     * Plain text in the default form with milliseconds, as the time input shows its sum.
     */
    public static String formatTime(long ms) {
        return text(ms, 1, UNIT_MILLISECONDS);
    }

    /**
     * The text of ms in one form and unit. A negative time gets a leading minus.
     */
    public static String text(long ms, int form, int unit) {
        StringBuilder out = new StringBuilder();
        if (ms < 0) {
            out.append('-');
            ms = -ms;
        }
        long days = ms / 86400000L;
        long hours = StopwatchHelper.getHours(ms);
        long minutes = StopwatchHelper.getMinutes(ms);
        long seconds = StopwatchHelper.getSeconds(ms);

        if (days > 0) {
            out.append(days).append("d ");
            out.append(twoDigits(hours)).append(':').append(twoDigits(minutes)).append(':');
            out.append(twoDigits(seconds));
        } else if (form == FORM_FULL || !StopwatchHelper.isUnderHour(ms)) {
            out.append(hours).append(':').append(twoDigits(minutes)).append(':');
            out.append(twoDigits(seconds));
        } else if (form == FORM_SHORT) {
            if (StopwatchHelper.isUnderMinute(ms)) {
                out.append(seconds);
            } else {
                out.append(minutes).append(':').append(twoDigits(seconds));
            }
        } else {
            out.append(twoDigits(minutes)).append(':').append(twoDigits(seconds));
        }
        out.append('.').append(fraction(ms, unit));
        return out.toString();
    }

    private static String fraction(long ms, int unit) {
        switch (unit) {
            case UNIT_DECISECONDS:
                return String.valueOf(StopwatchHelper.getTenths(ms));
            case UNIT_MILLISECONDS:
                long millis = ms % 1000;
                return (millis < 100 ? (millis < 10 ? "00" : "0") : "") + millis;
            default:
                return twoDigits(StopwatchHelper.getCentiseconds(ms));
        }
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static SpannableString span(String text) {
        SpannableString spannable = new SpannableString(text);
        int point = text.lastIndexOf('.');
        spannable.setSpan(new RelativeSizeSpan(0.75f), point + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
