package app.race.compare;

/**
 * An entry that has a place in a ranking.
 */
public interface Rankable {

    int getRank();
}
