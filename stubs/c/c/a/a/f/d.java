package c.c.a.a.f;

/**
 * Stand-in for the chart ValueFormatter of MPAndroidChart 3.1 (not served here): turns an axis value into its label.
 */
public abstract class d {

    /** The label of one value; subclasses give the app's form. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
