package c.c.a.a.e;

/**
 * Stand-in for the chart BaseDataSet of MPAndroidChart 3.1 (not served here): the points of one line.
 */
public abstract class d {

    /** Whether values are written next to the points (mDrawValues). */
    public boolean n = true;

    public final java.util.List<h> entries;
    public final String label;

    public d(java.util.List<h> entries, String label) {
        this.entries = entries;
        this.label = label;
    }
}
