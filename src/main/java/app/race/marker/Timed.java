/*
 * Exposes a count and a time; the result comparator sorts by time.
 */
package app.race.marker;

public interface Timed {

    int getCount();

    long getTime();

}
