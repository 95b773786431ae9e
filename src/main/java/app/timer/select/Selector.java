/*
 * Declares select, which takes a tiebreaker flag and returns a boolean, and the query isSelected.
 */
package app.timer.select;

public interface Selector {

    boolean select(boolean tiebreakerEnabled);

    boolean isSelected();
}
