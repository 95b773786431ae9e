/*
 * Parses typed digits as minutes and keeps both the count and its value in milliseconds, at 60000
 * per minute. Empty text counts as zero.
 */
package app.timeinput;

import com.lanmetor.multiathletestopwatch.R;

public class MinutesInput implements TimeEntry, ValueProvider {
    public long totalMillis;
    public long amount;

    public MinutesInput(String stringValue) {
        this.amount = stringValue.equals("") ? 0L : Long.valueOf(stringValue);
        this.totalMillis = this.amount * 60000L;
    }

    @Override
    public long getValue() {
        return this.totalMillis;
    }

    @Override
    public String getLabel() {
        return String.valueOf(this.amount);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_btn_minutes_input_color6f6f6f;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Removes the last digit and recomputes the milliseconds, returning true; for example, 45
     * becomes 4, which is 240000. A one-digit label stays unchanged and returns false.
     */
    @Override
    public boolean isEmptyValue() {
        int length = getLabel().length();
        String stringValue = getLabel();
        if (length > 1) {
            this.amount = Long.valueOf(stringValue.substring(0, length - 1));
            this.totalMillis = this.amount * 60000L;
            return true;
        } else return false;
    }
}
