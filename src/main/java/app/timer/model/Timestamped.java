/*
 * Declares timestamp, the long value that the counters and trackers take a maximum of.
 */
package app.timer.model;

public interface Timestamped {
    long timestamp();
}
