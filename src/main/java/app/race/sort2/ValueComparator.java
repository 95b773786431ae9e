/*
 * Orders timed results by ascending time field, narrowing both times to int and returning the
 * difference's sign.
 */
package app.race.sort2;

import app.race.timed.TimedResult;

import java.util.Comparator;

public class ValueComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        TimedResult a= (TimedResult) o1;
        TimedResult b= (TimedResult) o2;

        int q = ((int)a.time - (int)b.time);
        return q > 0 ? 1 : q==0? 0 :-1;
    }
}
