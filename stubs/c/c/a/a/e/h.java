package c.c.a.a.e;

/**
 * Stand-in for the chart Entry of MPAndroidChart 3.1 (not served here): one point, x and y.
 */
public class h {

    public final float x;
    public final float y;

    public h(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
