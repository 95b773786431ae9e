package app.race.timer;

import c.c.a.a.f.d;

import app.stopwatch.helper.TimeFormatter;

/**
 * Chart axis formatter: an axis value is a time in milliseconds, written as the clocks write it.
 */
public final class TimerView extends d {

    @Override
    public String getFormattedValue(float value) {
        return TimeFormatter.formatShort((long) value).toString();
    }
}
