package c.c.a.a.e;

/**
 * Stand-in for the chart LineDataSet of MPAndroidChart 3.1 (not served here).
 */
public class j extends d {

    public j(java.util.List<h> entries, String label) {
        super(entries, label);
    }
}
