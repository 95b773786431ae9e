/*
 * Empty interface with no methods; PlayerDaoImpl implements it and defines its own queries.
 */
package app.db.player;

public interface PlayerDao {
}
