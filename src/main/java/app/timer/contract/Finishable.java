/*
 * Declares one query, isFinished, which returns a boolean and takes no arguments.
 */
package app.timer.contract;

public interface Finishable {

    boolean isFinished();
}
