package c.c.a.a.d;

/**
 * Stand-in for the chart AxisBase of MPAndroidChart 3.1 (not served here): the range, label count and label formatter of one axis.
 */
public class a_2 extends b {

    /** Custom minimum set (mCustomAxisMin). */
    public boolean E;
    /** Custom maximum set. */
    public boolean F;
    /** Maximum (mAxisMaximum). */
    public float G;
    /** Minimum (mAxisMinimum). */
    public float H;
    /** Range (mAxisRange). */
    public float I;
    /** The label formatter (mAxisValueFormatter). */
    public c.c.a.a.f.d g;
    public int labelCount = 6;
    public float granularity = 1f;

    /** setLabelCount. */
    public void a(int count, boolean force) {
        labelCount = count;
    }

    /** setAxisMaximum. */
    public void a(float max) {
        F = true;
        G = max;
        I = Math.abs(G - H);
    }

    /** setGranularity. */
    public void b(float step) {
        granularity = step;
    }

    /** The text of one label, through the formatter when one is set. */
    public String label(float value) {
        return g != null ? g.getFormattedValue(value) : String.valueOf(value);
    }
}
