/*
 * Abstract base with no members; library version entries extend it.
 */
package app.library;

public abstract class Library {
}
