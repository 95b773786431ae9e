package app.stopwatch.loader;

import app.race.dao.opponent.OpponentDao;
import app.data.lap.LapActiveDaoImpl;
import app.race.model.move.Move;
import app.race.model.result.RaceResult;
import app.stopwatch.helper.StopwatchHelper;
import app.race.timed.TimedResult;
import app.race.opponent.Opponent;
import app.race.active.ActiveRace;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadLapsTask.java
 * <p>
 * Database transaction task to load the opponents and timed results of every race held by the view model.
 */
public final class LoadLapsTask implements Runnable {
    public final SplitsViewModel session;
    public final AppRoomDatabase database;
    
    public LoadLapsTask(final SplitsViewModel session, final AppRoomDatabase database) {
        this.session = session;
        this.database = database;
    }
    
    @Override public void run() {
        StopwatchHelper.refreshStates(session);
        
        // The race numbers are copied into a new list first, so the transaction loop works from
        // this fixed list and not from session.races.
        final List<Integer> ids = new ArrayList<>();
        
        for (final ActiveRace race : session.sessions) {
            // Collect the race numbers
            ids.add(race.number);
        }
        
        // Read the records of each race in one transaction
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Each race's lists are appended in ids order. This loop only adds to
                // session.opponents and session.timedResults and never clears them.
                for (final int id : ids) {
                    final List<Opponent> list = new ArrayList<>();
                    final List<TimedResult> results = new ArrayList<>();
                    
                    // A failed move read is printed and swallowed. The race still goes on to load
                    // its results, keeping any opponents added before the exception.
                    try {
                        for (final Move move : ((OpponentDao) database.athleteDao()).getByRaceActiveId(id)) {
                            // Wrap each stored move as an opponent
                            list.add(new Opponent(move));
                        }
                    }
                    
                    catch (final Exception e) {
                        e.printStackTrace();
                    }
                    
                    // matchResults runs only when every result was read and wrapped. After a
                    // failure the partial results are still appended below, unmatched.
                    try {
                        for (final RaceResult result : ((LapActiveDaoImpl) database.lapActiveDao()).getByRaceActive(id)) {
                            // Wrap each stored race result
                            results.add(new TimedResult(result));
                        }
                        
                        CodecUtils.assignLapIndicesSimple(list, results);
                    }
                    
                    catch (final Exception e) {
                        e.printStackTrace();
                    }
                    
                    // Hand the loaded records to the view model
                    session.athletes.addAll(list);
                    session.timeLaps.addAll(results);
                }
            }
        });
    }
}
