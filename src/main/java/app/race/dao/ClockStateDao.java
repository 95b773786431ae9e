package app.race.dao;

import app.race.model.splits.ActiveSplit;

import java.util.List;

/**
 * clock_states rows read as ActiveSplit, one clock per active race.
 */
public interface ClockStateDao {

    void deleteByRaceActiveId(int raceActiveId);

    List<ActiveSplit> getAll();
}
