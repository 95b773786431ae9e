/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.timer.contract;

public interface Displayable {
}
