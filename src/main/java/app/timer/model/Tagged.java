/*
 * Declares an empty interface that adds no methods.
 */
package app.timer.model;

public interface Tagged {
}
