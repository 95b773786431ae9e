package c.c.a.a.e;

/**
 * Stand-in for the chart LineData of MPAndroidChart 3.1 (not served here): the lines to draw.
 */
public class i {

    /** The data sets (mDataSets). */
    public final java.util.List<j> i_2;

    public i(j... dataSets) {
        this.i_2 = new java.util.ArrayList<>(java.util.Arrays.asList(dataSets));
    }
}
