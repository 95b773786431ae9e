/*
 * Holds hour, minute and second mode numbers, each starting at 3, with one predicate for each
 * tested value.
 */
package app.stopwatch.timer;

/**
 *   Holds three mode values.
 */
public class UnitModes {
    public int hourMode = 3;
    public int minuteMode = 3;
    public int secondMode = 3;
    /**
     * Starts false; nothing in this class reads or changes it.
     */
    public boolean active = false;

    public boolean isHourModeTwo() { return hourMode == 2; }

    public boolean isHourModeThree() { return hourMode == 3; }

    public boolean isMinuteModeTwo() { return minuteMode == 2; }

    public boolean isMinuteModeThree() { return minuteMode == 3; }

    public boolean isSecondModeTwo() { return secondMode == 2; }

    /**
     * Only the second mode has a check for the value 1.
     */
    public boolean isSecondModeOne() { return secondMode == 1; }

    public boolean isSecondModeThree() { return secondMode == 3; }
}
