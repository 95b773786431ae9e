/*
 * Parses typed digits as seconds and keeps both the count and its value in milliseconds, at 1000
 * per second. Empty text counts as zero.
 */
package app.timeinput;

import com.lanmetor.multiathletestopwatch.R;

public class SecondsInput implements TimeEntry, ValueProvider
{
    public long totalMillis;
    public long amount;

    public SecondsInput(String value) {
        this.amount = value.equals("") ? 0L : Long.valueOf(value);
        this.totalMillis = this.amount * 1000L;
    }

    @Override
    public long getValue() {
        return this.totalMillis;
    }

    @Override
    public String getLabel() { return String.valueOf(this.amount); }

    @Override
    public int getIconRes() {
        return R.drawable.ic_btn_seconds_input_color6f6f6f;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Removes the last digit and recomputes the milliseconds, returning true; for example, 90
     * becomes 9, which is 9000. A one-digit label stays unchanged and returns false.
     */
    @Override
    public boolean isEmptyValue() {
        int length = getLabel().length();
        String stringValue = getLabel();
        if (length > 1) {
            this.amount = Long.valueOf(stringValue.substring(0, length - 1));
            this.totalMillis = this.amount * 1000L;
            return true;
        } else return false;
    }

}
