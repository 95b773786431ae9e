/*
 * Public x, y pair; only x has a setter.
 */
package app.race.summary.offset;

public class Offset {
    public int x;
    public int y;

    public void setX(int x) {
        this.x=x;
    }
}
