package app.race.dao.opponent;

import app.race.model.move.Move;

import java.util.List;

/**
 * opponents rows read as Move, keyed by race_active_id.
 */
public interface AthleteDao {

    void deleteByRaceActiveId(int raceActiveId);

    List<Move> getByRaceActiveId(int raceActiveId);

    int existsByRaceActiveId(int raceActiveId);
}
