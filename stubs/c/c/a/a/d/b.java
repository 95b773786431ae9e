package c.c.a.a.d;

/**
 * Stand-in for the chart ComponentBase of MPAndroidChart 3.1 (not served here).
 */
public class b {

    /** Whether the component is drawn (mEnabled). */
    public boolean a = true;
}
