/*
 * Orders standing summaries by ascending score, comparing the longs directly rather than
 * subtracting, and returns -1, 0 or 1.
 */
package app.race.standing;

import java.util.Comparator;

public class StandingComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        StandingSummary a =(StandingSummary)o1;
        StandingSummary b =(StandingSummary)o2;
        return a.score < b.score ? -1
                : a.score > b.score ? 1
                : 0;
    }
}
