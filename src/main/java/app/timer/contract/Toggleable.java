/*
 * Declares start and stop with the same signatures as LapControl, so a single body can satisfy
 * both.
 */
package app.timer.contract;

public interface Toggleable {

    void start();

    void stop();
}
