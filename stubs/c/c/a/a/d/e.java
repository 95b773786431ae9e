package c.c.a.a.d;

/**
 * Stand-in for the chart Legend of MPAndroidChart 3.1 (not served here).
 */
public class e extends b {
}
