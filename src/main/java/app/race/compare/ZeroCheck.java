/*
 * Holds an int, initially 0, and reports whether it is zero.
 */
package app.race.compare;

public class ZeroCheck {
    public int value;
    public ZeroCheck() {
        value=0;
    }

    public boolean isZero() {
        return value==0;
    }
}
