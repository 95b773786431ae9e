/*
 * A time entry that parses typed digits into a count and keeps its value in milliseconds, here at
 * a factor of one. Empty text counts as zero.
 */
package app.timeinput;

import com.lanmetor.multiathletestopwatch.R;

public class MillisecondsInput implements TimeEntry, ValueProvider {
    public long totalMillis;
    public long amount;

    public MillisecondsInput(String stringValue) {
        // Long.valueOf throws NumberFormatException for text that is not a number.
        this.amount = stringValue.equals("") ? 0L : Long.valueOf(stringValue);
        this.totalMillis = this.amount;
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
        return R.drawable.ic_btn_milliseconds_input_color6f6f6f;
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Drops the last digit of the label and recomputes the total, returning true; for example, 125
     * becomes 12. A one-digit label, including 0, stays unchanged and returns false.
     */
    @Override
    public boolean isEmptyValue() {
        int length = getLabel().length();
        String stringValue = getLabel();
        if (length > 1) {
            this.amount = Long.valueOf(stringValue.substring(0, length - 1));
            this.totalMillis = this.amount;
            return true;
        } else return false;
    }
}
