/*
 * Empty marker type that standing summaries implement, with no methods.
 */
package app.race.standing;

public interface Standing {
}
