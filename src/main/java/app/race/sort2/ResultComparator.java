/*
 * Orders Timed items by ascending time, narrowing each time to int before subtracting and
 * returning only the difference's sign.
 */
package app.race.sort2;

import app.race.marker.Timed;

import java.util.Comparator;

public class ResultComparator implements Comparator {

    @Override
    public int compare(Object kon, Object kon2) {
        Timed left=(Timed)kon;
        Timed right=(Timed)kon2;

        int leftTime=(int)left.getTime();
        int rightTime=(int)right.getTime();
        int q =(leftTime - rightTime);
        return q > 0 ? 1 : q==0? 0:-1;
    }
}
