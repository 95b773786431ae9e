/*
 * Empty marker interface with no methods; race entries and opponents implement it.
 */
package app.race.entry;

public interface EntryMarker {
}
