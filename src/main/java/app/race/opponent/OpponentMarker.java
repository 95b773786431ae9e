package app.race.opponent;

/**
 * Marker with no members, implemented by Opponent.
 */
public interface OpponentMarker {
}
