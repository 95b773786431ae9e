package c.c.a.a.d;

/**
 * Stand-in for the chart Description of MPAndroidChart 3.1 (not served here).
 */
public class c_2 extends b {
}
