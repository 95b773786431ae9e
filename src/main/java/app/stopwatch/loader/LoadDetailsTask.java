/*
 * Loads the stored rows of one race into a SplitsViewModel. It first asks seven DAOs whether rows
 * exist for rowId, then, for each flag equal to 1, reads that race's rows by activeRace.number,
 * wraps each one in a model object and appends it to a list on the view model. The blocks run in a
 * fixed order, and the lap block relies on the opponent block having already filled athleteTeams.
 * Each read sits in its own try, so a failing table is logged and skipped while later tables still
 * load. The lists are never cleared here, so running the task twice appends the rows twice.
 */
package app.stopwatch.loader;

import app.race.dao.opponent.OpponentDao;
import app.data.timeaction.TimeActionDaoImpl;
import app.race.dao.StartActionDao;
import app.race.dao.StopActionDao;
import app.data.lap.LapActiveDaoImpl;
import app.race.dao2.SplitDeleteDaoImpl;
import app.race.dao2.SplitActiveDaoImpl;
import app.race.model.move.Move;
import app.race.model.score.Score;
import app.race.model.splits.DeletedSplit;
import app.race.model.splits.PendingSplit;
import app.race.model.result.RaceResult;
import app.race.model.split.SplitCheckpoint;
import app.race.model.split.SplitRecord;
import app.cache.event.CacheEvent;
import app.race.timed.TimedResult;
import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.race.opponent.Opponent;
import app.race.active.ActiveRace;
import app.race.summary.CodecUtils;
import app.timer.snapshot.LapSnapshot;
import app.timer.snapshot.Snapshot;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

/**
 * LoadDetailsTask.java
 * <p>
 * Database task to fetch all stored records of a selected race into the view model.
 */
public final class LoadDetailsTask implements Runnable {
    public final AppRoomDatabase database;
    /**
     * Key used only by the existence checks; the reads themselves use activeRace.number.
     */
    public final int rowId;
    public final ActiveRace activeRace;
    /**
     * View model whose lists receive the loaded objects; the task only appends to them.
     */
    public final SplitsViewModel session;
    
    public LoadDetailsTask(final AppRoomDatabase database, final int rowId,
                           final ActiveRace activeRace, final SplitsViewModel session) {
        this.database = database;
        this.rowId = rowId;
        this.activeRace = activeRace;
        this.session = session;
    }
    
    @Override public void run() {
        // Query a flag per table for the selected race; each kind is only loaded when its flag is 1
        final int startFlag = ((StartActionDao) database.splitDao()).existsByRaceActiveId(rowId);
        final int actionFlag = ((StopActionDao) database.raceActionDao()).existsByRaceActiveId(rowId);
        final int stopFlag = ((OpponentDao) database.athleteDao()).existsByRaceActiveId(rowId);
        final int splitFlag = ((SplitDeleteDaoImpl) database.splitDeleteDao()).hasDeletesForRace(rowId);
        final int splitFlag2 = ((SplitActiveDaoImpl) database.splitActiveDao()).hasSplitsForRace(rowId);
        final int lapFlag = ((LapActiveDaoImpl) database.lapActiveDao()).existsByRaceActive(rowId);
        final int eventFlag = ((TimeActionDaoImpl) database.timeActionDao()).existsByRaceActive(rowId);
        
        // Rows added before an exception stay in sessionSplits, since the catch only prints the
        // trace and keeps the partial list; the same holds for every block below.
        if (startFlag == 1) {
            try {
                for (final DeletedSplit split : ((StartActionDao) database.splitDao()).getByRaceActiveId(activeRace.number)) {
                    session.sessionSplits.add(new Snapshot(split));
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        if (actionFlag == 1) {
            try {
                for (final PendingSplit action : ((StopActionDao) database.raceActionDao()).getByRaceActiveId(activeRace.number)) {
                    session.sessionLaps.add(new LapSnapshot(action));
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        if (stopFlag == 1) {
            try {
                for (final Move move : ((OpponentDao) database.athleteDao()).getByRaceActiveId(activeRace.number)) {
                    final Opponent opponent = new Opponent(move);
                    
                    // Each opponent goes into both lists
                    session.athletes.add(opponent);
                    // The same Opponent instance goes into both lists, so a change made through
                    // one list shows in the other.
                    session.athleteTeams.add(opponent);
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        if (splitFlag == 1) {
            try {
                for (final SplitCheckpoint split : ((SplitDeleteDaoImpl) database.splitDeleteDao()).getDeletesByRace(activeRace.number)) {
                    session.timeSplits.add(new SnapshotRecord(split));
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        if (splitFlag2 == 1) {
            try {
                for (final SplitRecord record : ((SplitActiveDaoImpl) database.splitActiveDao()).getSplitsByRace(activeRace.number)) {
                    // Convert each split record
                    session.sessionTimes.add(new CacheRecord(record));
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        if (lapFlag == 1) {
            try {
                for (final RaceResult result : ((LapActiveDaoImpl) database.lapActiveDao()).getByRaceActive(activeRace.number)) {
                    session.timeLaps.add(new TimedResult(result));
                }
                
                // Runs only after all of this race's results are in timeLaps, and reads the
                // athleteTeams list filled by the opponent block above; if stopFlag was not 1,
                // athleteTeams gets no opponents from this run.
                CodecUtils.assignLapIndices(session.athleteTeams, session.timeLaps);
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        
        // Last block; once it finishes or fails, run returns nothing, so callers see the outcome
        // only through the view model lists.
        if (eventFlag == 1) {
            try {
                for (final Score score : ((TimeActionDaoImpl) database.timeActionDao()).getByRaceActive(activeRace.number)) {
                    session.lapSplits.add(new CacheEvent(score));
                }
            }
            
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
