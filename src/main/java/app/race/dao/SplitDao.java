package app.race.dao;

import app.race.model.splits.DeletedSplit;

import java.util.List;

/**
 * start_actions rows read as DeletedSplit, keyed by race_active_id.
 */
public interface SplitDao {

    void deleteByRaceActiveId(int raceActiveId);

    List<DeletedSplit> getByRaceActiveId(int raceActiveId);

    int existsByRaceActiveId(int raceActiveId);
}
