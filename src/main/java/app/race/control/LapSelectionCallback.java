package app.race.control;

/**
 * Marker for a list adapter that reports lap selection changes through Controller; it declares no
 * methods of its own.
 */
public interface LapSelectionCallback {
}
