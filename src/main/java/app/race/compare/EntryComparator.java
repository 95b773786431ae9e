/*
 * Orders race entries by ascending rank, reducing the rank difference to -1, 0 or 1.
 */
package app.race.compare;

import app.race.entry.RaceEntry;

import java.util.Comparator;

public class EntryComparator implements Comparator {

@Override
public int compare(Object o1, Object o2) {
        int diff = ((RaceEntry)o1).getRank() - ((RaceEntry)o2).getRank();

        return diff > 0 ? 1
        : diff < 0 ? -1
        : 0;
        }
        }
