package app.race.entry.point;

/**
 * Sort order of a list: mode is the order it is in now, current the copy the next sort starts from.
 */
public class Point {
    public int mode;
    public int current;
}
