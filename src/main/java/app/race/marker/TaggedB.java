/*
 * Empty marker interface with no methods; timed results implement it.
 */
package app.race.marker;

public interface TaggedB {
}
