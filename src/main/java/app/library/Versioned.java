/*
 * Marker interface with no methods, the type the registrar's factory produces.
 */
package app.library;

public interface Versioned {
}
