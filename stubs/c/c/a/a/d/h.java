package c.c.a.a.d;

/**
 * Stand-in for the chart XAxis of MPAndroidChart 3.1 (not served here).
 */
public class h extends c.c.a.a.d.a_2 {

    /** Where the labels go (XAxisPosition). */
    public enum a_2 { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** mPosition. */
    public a_2 P = a_2.TOP;
}
