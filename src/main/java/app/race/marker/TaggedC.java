package app.race.marker;

/*
    Marker for races, opponents and timed results.

 */

public interface TaggedC {
}
