package app.race.entry.point;

/**
 * Mutable coordinate pair. Both fields default to 0.
 */
public class Point {
    public int x;
    public int y;
}
