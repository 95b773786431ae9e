package c.c.a.a.d;

/**
 * Stand-in for the chart YAxis of MPAndroidChart 3.1 (not served here).
 */
public class i extends c.c.a.a.d.a_2 {

    /** Which side the axis belongs to (AxisDependency). */
    public enum a_2 { LEFT, RIGHT }

    public final a_2 side;

    public i(a_2 side) {
        this.side = side;
    }
}
