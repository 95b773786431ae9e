/*
 * Declares no members, so StopActionDao, which implements it, gets no required methods from it.
 */
package app.race.dao;

public interface RaceActionDao {}
