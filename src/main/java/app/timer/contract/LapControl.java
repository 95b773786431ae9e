/*
 * Declares start, stop and an index check, isValidLap, for implementers to supply.
 */
package app.timer.contract;

public interface LapControl {

    void start();

    boolean isValidLap(int lap);

    void stop();
}
