/*
 * Empty interface with no methods; RaceActiveDaoImpl implements it and defines its own queries.
 */
package app.db.race;

public interface RaceActiveDao {
}
