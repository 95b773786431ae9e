/*
 * Empty interface with no methods; RaceStoreDaoImpl implements it and defines its own queries.
 */
package app.db.race;

public interface RaceStoreDao {
}
