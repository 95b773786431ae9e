/*
 * Keeps the state of a stopwatch screen that times several races. It holds lists of races, clocks,
 * snapshots, athletes and cached results, plus a set of selector and counter objects. The
 * constructor opens the shared Room database, starts a background summary load, copies the stored
 * races and clocks into the lists, seeds the session selector and then works out which race is
 * current. Almost every other method wraps its arguments into a task object and passes it to
 * database.execute or to a one-shot single-thread executor, and most tasks are tagged with
 * currentSession.number. Those methods need restoreSessionState or startSession to have set
 * currentSession first.
 */
package app.splits.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.Room;

import app.cache.event.CacheEvent;
import app.cache.page.CachedPage;
import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.db.task.athlete.InsertAthleteTask;
import app.db.task.athlete.UpdateAthleteTask;
import app.db.task.batchInsert.DualItemInserter;
import app.db.task.batchInsert.IdItemInsertTransaction;
import app.db.task.batchInsert.ItemBatchInserter;
import app.db.task.batchQuery.ItemListLoader;
import app.db.task.batchQuery.ItemListQuery;
import app.db.task.delete.DeleteItemByIdTransaction;
import app.db.task.delete.ItemDeleter;
import app.athlete.stopwatch.db.tasks.main.stats.ConvertListTask;
import app.athlete.stopwatch.db.tasks.main.stats.SetFlagTask;
import app.athlete.stopwatch.db.tasks.main.stats.UpdateNameTask;
import app.db.task.insert.ItemInsertTransaction;
import app.db.task.insert.ItemInserter;
import app.db.task.lap.InsertLapTask;
import app.db.task.lap.UpdateLapTask;
import app.db.task.session.InsertSessionTask;
import app.db.task.session.UpdateSessionTask;
import app.db.task.session.stop.StopSessionTask;
import app.db.task.split.InsertSplitTask;
import app.db.task.split.UpdateSplitTask;
import app.db.task.timing.InsertTimingTask;
import app.db.task.update.ItemUpdateTransaction;
import app.db.task.update.MixedItemUpdater;
import app.db.task.update.SingleItemUpdater;
import app.db.tasks.refresh.UpdateNestedTask;
import app.db.tasks.sync.CollectIdsTask;
import app.db.tasks.sync.CopyListsTask;
import app.db.tasks.sync.UpdateAllDaosTask;
import app.race.active.ActiveRace;
import app.race.entry.RaceEntry;
import app.race.model.result.RaceResult;
import app.race.model.result.RaceResultDetail;
import app.race.model.race.Race;
import app.race.model.score.Score;
import app.race.model.split.SplitCheckpoint;
import app.race.model.split.SplitRecord;
import app.race.model.splits.DeletedSplit;
import app.race.model.splits.PendingSplit;
import app.race.model.team.Team;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.race.summary.RaceSummary;
import app.race.timed.TimedResult;
import app.timer.state.AthleteState;
import app.timer.state.SnapshotCounter;
import app.timer.state.CountState;
import app.timer.state.LapSnapshotCounter;
import app.timer.state.ElapsedState;
import app.timer.state.CacheEventCounter;
import app.timer.state.LapState;
import app.selection.ModeState;
import app.timer.state.PausedState;
import app.timer.state.ResetState;
import app.timer.state.RunningState;
import app.timer.state.SessionState;
import app.timer.state.SplitState;
import app.timer.state.StopState;
import app.timer.state.TotalState;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.loader.LoadLapsTask;
import app.stopwatch.loader.LoadSummaryTask;
import app.stopwatch.loader.SaveRecordsTask;
import app.timer.snapshot.LapSnapshot;
import app.timer.snapshot.Snapshot;
import app.timer.state.TimerSettings;
import app.stopwatch.timer.TimerState;
import app.timer.state.PageState;
import app.stopwatch.timer.UnitModes;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fields are public, and the whole view model is passed to StopwatchHelper, CodecUtils,
 * ModeState and the load tasks, so any of those may read or change them.
 */
public class SplitsViewModel extends AndroidViewModel {
    /**
     * Set in the constructor from the process-wide AppRoomDatabase.INSTANCE, and every write
     * method below depends on it.
     */
    public AppRoomDatabase database;

    /**
     * Filled by CopyListsTask in the constructor. sessionSelector counts this list and is used to
     * index into it, as in sessions.get(sessionSelector.count - 1), so its order matters.
     */
    public List<ActiveRace> sessions;

    /**
     * Null until restoreSessionState runs at the end of the constructor. Its number tags most of
     * the records written below.
     */
    public ActiveRace currentSession;

    /**
     * Filled together with sessions by CopyListsTask, and counted by sessionCounter.
     */
    public List<TimerState> sessionClocks;
    public List<Snapshot> sessionSplits;
    public List<LapSnapshot> sessionLaps;

    public List<Opponent> athletes;
    public List<OpponentInfo> athleteTeams;

    public List<CacheRecord> sessionTimes;
    public List<SnapshotRecord> timeSplits;
    public List<TimedResult> timeLaps;
    public List<CacheEvent> lapSplits;
    public List<RaceSummary> runs;
    public List<RaceEntry> events;
    public List<CachedPage> splits;
    /**
     * Rebuilt by selectNextEvent from the distinct fileIds found in runSplits.
     */
    public List<RaceSummary> filteredRuns;
    /**
     * Rebuilt by selectNextRun from the distinct slots of runSplits; inside that method a local
     * list of the same name holds the input ids.
     */
    public List<RaceEntry> eventSplits;
    /**
     * Receives the split rows loaded for the selected run or event, and both selectors derive
     * their filtered lists from it.
     */
    public List<CachedPage> runSplits;

    public TimerState currentSplit;

    public SessionState sessionSelector;
    public ElapsedState sessionCounter;
    public SnapshotCounter runSelector;
    public LapSnapshotCounter eventSelector;
    public LapState timerState;
    public CountState countState;
    public StopState runRepository;
    public ResetState resetState;
    public ModeState raceMode;

    public AthleteState sessionTracker;
    public TotalState splitTracker;
    public PausedState lapState;
    public RunningState runTracker;
    public SplitState resultTracker;
    public ResetState eventRepository;
    public TimerSettings timerSettings;

    public CacheEventCounter athleteSelector;
    public PageState splitState;
    public UnitModes lapRepository;

    public boolean initialized;

    /**
     * Every list and state holder is created before the database is touched, because the load task
     * and restoreSessionState receive this view model and may read them.
     */
    public SplitsViewModel(Application application) {
        super(application);
        sessions = new ArrayList<>();
        sessionClocks = new ArrayList<>();
        sessionSplits = new ArrayList<>();
        sessionLaps = new ArrayList<>();
        sessionTimes = new ArrayList<>();
        athletes = new ArrayList<>();
        athleteTeams = new ArrayList<>();
        timeSplits = new ArrayList<>();
        timeLaps = new ArrayList<>();
        lapSplits = new ArrayList<>();
        runs = new ArrayList<>();
        events = new ArrayList<>();
        splits = new ArrayList<>();
        filteredRuns = new ArrayList<>();
        eventSplits = new ArrayList<>();
        runSplits = new ArrayList<>();

        sessionSelector = new SessionState();
        sessionCounter = new ElapsedState();
        runSelector = new SnapshotCounter();
        eventSelector = new LapSnapshotCounter();
        timerState = new LapState();
        countState = new CountState();
        runRepository = new StopState();
        resetState = new ResetState();
        // ModeState is the only state holder here that is given the view model itself.
        raceMode = new ModeState(this);

        sessionTracker = new AthleteState();
        splitTracker = new TotalState();
        lapState = new PausedState();
        runTracker = new RunningState();
        resultTracker = new SplitState();
        eventRepository = new ResetState();
        timerSettings = new TimerSettings();
        athleteSelector = new CacheEventCounter();
        splitState = new PageState();
        lapRepository = new UnitModes();

        Context appContext = this.getApplication().getApplicationContext();

        // The database is built once and shared through AppRoomDatabase.INSTANCE
        if (AppRoomDatabase.INSTANCE == null) {
            // Migrations are registered in order. If Room finds no migration path,
            // fallbackToDestructiveMigration drops and recreates the tables, and the stored data
            // is lost. allowMainThreadQueries lets queries run on the UI thread.
            AppRoomDatabase.INSTANCE = Room.databaseBuilder(appContext.getApplicationContext(),
                    AppRoomDatabase.class, "multiathlete_splits_stopwatch_database")
                    .addMigrations(AppRoomDatabase.FIRST_MIGRATION)
                    .addMigrations(AppRoomDatabase.SECOND_MIGRATION)
                    .addMigrations(AppRoomDatabase.THIRD_MIGRATION)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        database = AppRoomDatabase.INSTANCE;

        // The summary load runs on its own thread. shutdown only blocks new submissions, so the
        // submitted task still finishes, but nothing waits for it before the lines below run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new LoadSummaryTask(database, this));
        executor.shutdown();

        // CopyListsTask is given the same list objects that sessionSelector reads next, so the
        // counts below reflect whatever it has added by the time they run.
        database.execute(new CopyListsTask(database, sessions, sessionClocks));

        // The page count, the per-race counts and the times are all seeded from the same sessions
        // list, and sessionCounter is reset from the clocks.
        sessionSelector.setPageCount(sessions);
        sessionSelector.initCounts(sessions);
        sessionSelector.initTimes(sessions);
        sessionCounter.resetCount(sessionClocks);

        // Runs last, after the selector is seeded, because it chooses its branch through noPages,
        // hasPages and the open-page checks.
        restoreSessionState();

    }

    /**
     * Stores only the current race number and the snapshot's seconds and millis, wrapped in a
     * DeletedSplit for InsertLapTask. A null currentSession throws NullPointerException.
     */
    public void addSnapshot(Snapshot snapshot) {
        database.execute(new InsertLapTask(database, new DeletedSplit(currentSession.number,snapshot.seconds, snapshot.millis)));
    }

    public void updateAthlete(Opponent opponent) {
        database.execute(new UpdateAthleteTask(database, currentSession.number,opponent.number, opponent.label));
    }

    /**
     * Passes the current race and the opponent to InsertSessionTask. The in-memory athletes list
     * is left unchanged.
     */
    public void deleteAthlete(Opponent splitRecord) {
        database.execute(new InsertSessionTask(database, currentSession, splitRecord));
    }

    /**
     * Finds a run index through countEntriesWithId on sessionTracker, reloads runSplits by that
     * run's score, rebuilds the event list from it, recounts three repositories and returns the
     * index. The index must lie within runs, or runs.get throws IndexOutOfBoundsException.
     */
    public int selectNextRun() {
        int index = StopwatchHelper.countEntriesWithId(sessionTracker, runs);
        RaceSummary selectedRun = runs.get(index);
        StopwatchHelper.resetResults(this);
        database.execute(new ItemListLoader(database, selectedRun.score, runSplits));

        // Distinct event ids of the loaded splits
        List<Integer> eventSplits = new ArrayList<>();
        // The nested scan keeps values in first-seen order and costs O(n²) in the number of
        // splits. For slots 3, 1, 3 the list becomes [3, 1].
        boolean found = false;

        for (CachedPage result: runSplits) {
            found = false;
            for (Integer id: eventSplits) {
                if (id == result.slot) found = true;
            }
            if (!found) eventSplits.add(result.slot);
        }

        // this.eventSplits is the field being filled. The local list of distinct slots is what
        // ConvertListTask converts into it.
        database.execute(new ConvertListTask(eventSplits, database, this.eventSplits));
        // filteredRuns is recounted here even though this method does not reload it, so its counts
        // come from its current contents.
        runRepository.initCounts(filteredRuns);
        eventRepository.initCounts(this.eventSplits);
        resultTracker.initCounts(runSplits);

        return index;
    }

    /**
     * Returns -1 without loading anything when splitTracker rejects the index. Otherwise it loads
     * runSplits by the event's time value, rebuilds filteredRuns from the distinct fileIds and
     * returns the index.
     */
    public int selectNextEvent() {
        int index = StopwatchHelper.countEntriesWithId(splitTracker, events);

        if (!splitTracker.isValidPage(index)) return -1;

        RaceEntry selectedEvent = events.get(index);
        StopwatchHelper.resetResults(this);
        database.execute(new ItemListQuery(database, selectedEvent.time, runSplits));

        // Distinct run ids of the loaded splits
        List<Integer> eventRuns = new ArrayList<>();

        // Same first-seen de-duplication as in selectNextRun. For fileIds 7, 7, 2 the list becomes
        // [7, 2].
        for (CachedPage result: runSplits) {
            boolean found = false;
            for (Integer id: eventRuns) {
                if (id == result.fileId) found = true;
            }
            if (!found) {
                eventRuns.add(result.fileId);
            }
        }

        // Uses the refresh package's ConvertListTask, a different class from the stats one
        // imported for selectNextRun.
        database.execute(new app.db.tasks.refresh.ConvertListTask(eventRuns, database, filteredRuns));

        runRepository.initCounts(filteredRuns);
        eventRepository.initCounts(eventSplits);
        resultTracker.initCounts(runSplits);

        return index;
    }

    /**
     * LoadLapsTask runs on a new single-thread executor, and this method returns at once with no
     * handle to wait on.
     */
    public void loadSessions() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new LoadLapsTask(this, database));
        executor.shutdown();
    }

    /**
     * Adds a race through addSession, then marks the race at position sessionSelector.count - 1 as
     * selected, both in memory and in storage. That position requires count to be at least 1 after
     * addSession, or get(-1) throws.
     */
    public void startSession() {
        ActiveRace currentRun = StopwatchHelper.addSession(this);
        ActiveRace runToStart = sessions.get(sessionSelector.count - 1);
        runToStart.select(true);
        sessionSelector.start();
        setRunActive(runToStart,true);
        // Set before selectClockForSession and queueDataLoad, which both take currentSession.
        currentSession = currentRun;
        StopwatchHelper.selectClockForSession(this, currentSession);
        StopwatchHelper.refreshStates(this);
        CodecUtils.queueDataLoad(database, this, currentSession);
        StopwatchHelper.resetState(this);
    }

    /**
     * Picks the current race from four cases. With no pages it creates one. With pages and an
     * empty open state it takes the first race. With exactly one open page it takes the race that
     * countEntriesWithId finds. In any other case the first race is forced selected and the rest
     * are deselected. The same clock, refresh, load and reset steps as in startSession then
     * follow.
     */
    public void restoreSessionState() {
        // This local shadows the field until the assignment after the branches.
        ActiveRace currentSession = null;
        if (sessionSelector.noPages()) {
            currentSession = StopwatchHelper.addSession(this);
            StopwatchHelper.toggleLapAt(0, this, sessionSelector,sessions);
        }
        else if (sessionSelector.hasPages() && sessionSelector.isEmptyOpen()) {
            currentSession = sessions.get(0);
            StopwatchHelper.toggleLapAt(0, this, sessionSelector, sessions);
        }
        else if (sessionSelector.hasPages() && sessionSelector.isOpenOnePage()) {
            int index = StopwatchHelper.countEntriesWithId(sessionSelector, sessions);
            currentSession = sessions.get(index);
            // The Actives screen clears the flags it opens with; write the chosen race back.
            for (ActiveRace session : sessions) {
                setRunActive(session, session.selected);
            }
        }
        else {
            // Only the first session stays selected
            int i = 0;
            // With flags [false, true, true], race 0 is selected with one start, and races 1 and 2
            // are cleared with two stops: three flag writes in all. A first race that is already
            // selected causes no write.
            for (ActiveRace session : sessions) {
                if (session.selected && i != 0) {
                    session.select(false);
                    sessionSelector.stop();
                    setRunActive(session,false);
                }
                if (i == 0 && !session.selected) {
                    session.select(true);
                    sessionSelector.start();
                    setRunActive(session, true);
                }
                i++;
            }
            // sessions must not be empty here, or get(0) throws.
            currentSession = sessions.get(0);
        }
        this.currentSession = currentSession;
        StopwatchHelper.selectClockForSession(this, this.currentSession);
        StopwatchHelper.refreshStates(this);
        CodecUtils.queueDataLoad(database, this, this.currentSession);
        StopwatchHelper.resetState(this);
    }

    public void updateSnapshot(Snapshot snapshot) {
        database.execute(new UpdateLapTask(database, currentSession, snapshot));
    }

    public void addSplitLap(LapSnapshot timerRecord) {
        database.execute(new InsertSplitTask(database, new PendingSplit(currentSession.number, timerRecord.seconds, timerRecord.millis)));
    }

    public void updateSplitLap(LapSnapshot timerRecord) {
        database.execute(new UpdateSplitTask(database, currentSession, timerRecord));
    }

    /**
     * Only the race number is passed on. Each call gets its own executor, so several calls may run
     * at the same time.
     */
    public void updateAllDaos(ActiveRace activeRace) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new UpdateAllDaosTask(database,activeRace.number));
        executor.shutdown();
    }

    /**
     * The task is keyed by the summary's score.
     */
    public void updateNestedRace(RaceSummary activeRace) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new UpdateNestedTask(database,activeRace.score));
        executor.shutdown();
    }

    public void addAthlete(Opponent athlete) {
        database.execute(new InsertAthleteTask(currentSession, athlete, database));
    }

    public void addItemLap(TimedResult timedSplit) {
        database.execute(new IdItemInsertTransaction(database, currentSession.number, timedSplit));
    }

    public void addSessionTimer(ActiveRace activeRace, TimerState state) {
        database.execute(new StopSessionTask(database, activeRace, state));
    }

    /**
     * Copies count, rank and time from the TimedResult into a RaceResult tagged with the current
     * race number.
     */
    public void addRaceResult(TimedResult timedSplit) {
        database.execute(new ItemBatchInserter(database,
                new RaceResult(currentSession.number, timedSplit.count, timedSplit.rank, timedSplit.time)));
    }

    public void updateCacheEvent(CacheEvent cacheEvent) {
        database.execute(new ItemInsertTransaction(database, currentSession, cacheEvent));
    }

    public void updateCacheRecord(CacheRecord cacheRecord) {
        database.execute(new ItemUpdateTransaction(database, currentSession, cacheRecord));
    }

    public void updateSnapshotRecord(SnapshotRecord snapshotRecord) {
        database.execute(new DeleteItemByIdTransaction(database, currentSession, snapshotRecord));
    }

    public void addCacheEvent(CacheEvent timedSplit) {
        // Builds a Score from timestamp, kind, pageId and slot. The same mapping is repeated in
        // replaceTimeWithTeam and addSessionLap, so a change to Score's constructor must be made
        // in all three places.
        database.execute(new ItemInserter(database, new Score(currentSession.number, timedSplit.timestamp, timedSplit.kind, timedSplit.pageId, timedSplit.slot)));
    }

    /**
     * Builds two Scores and one RaceResult, with timedSplit2 supplying the RaceResult fields, and
     * hands all three to a single DualItemInserter.
     */
    public void replaceTimeWithTeam(CacheEvent timedSplit, TimedResult timedSplit2, CacheEvent cacheRecord) {
        database.execute(new DualItemInserter(database,
                new Score(currentSession.number, timedSplit.timestamp, timedSplit.kind, timedSplit.pageId, timedSplit.slot),
                new RaceResult(currentSession.number, timedSplit2.count, timedSplit2.rank, timedSplit2.time),
                new Score(currentSession.number, cacheRecord.timestamp, cacheRecord.kind, cacheRecord.pageId, cacheRecord.slot)));
    }

    /**
     * The SplitRecord takes pageId and time. addSessionLap builds the same record.
     */
    public void addCacheRecord(CacheRecord timedSplit) {
        database.execute(new SingleItemUpdater(database, new SplitRecord(currentSession.number, timedSplit.pageId, timedSplit.time)));
    }

    public void addSessionLap(CacheRecord timedSplit, CacheEvent teamSplit) {
        database.execute(new MixedItemUpdater(database,
                new SplitRecord(currentSession.number, timedSplit.pageId, timedSplit.time),
                new Score(currentSession.number, teamSplit.timestamp, teamSplit.kind, teamSplit.pageId, teamSplit.slot)));
    }

    /**
     * Wraps pageId and time in a SplitCheckpoint for ItemDeleter.
     */
    public void addSnapshotRecord(SnapshotRecord timerRecord) {
        database.execute(new ItemDeleter(database, new SplitCheckpoint(currentSession.number, timerRecord.pageId, timerRecord.time)));
    }

    /**
     * Converts each run, event and cached page into Team, Race and RaceResultDetail rows, in input
     * order, then saves all three lists in one SaveRecordsTask. The sessions parameter shadows the
     * field and holds CachedPage items. Empty inputs still submit a task with empty lists.
     */
    public void saveRunsEventsAndSplits(List<RaceSummary> runs, List<RaceEntry> events, List<CachedPage> sessions) {
        List<Team> runsList = new ArrayList<>();
        for (RaceSummary run : runs) {
            runsList.add(new Team(run.score, run.caption, run.selected));
        }
        List<Race> eventsList = new ArrayList<>();
        for (RaceEntry event : events) {
            eventsList.add(new Race(event.time,event.selected,event.name,event.getTag(),event.getTeam()));
        }
        List<RaceResultDetail> sessionsList = new ArrayList<>();
        for (CachedPage session : sessions) {
            sessionsList.add(new RaceResultDetail(session.fileId,
                    session.pageNo,session.slot,
                    session.lastUsed, session.loadedAt, session.hits, session.selected));
        }

        // The row lists are built on the calling thread before submission, so adding to or
        // removing from the input lists afterwards does not change what is saved.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new SaveRecordsTask(database, runsList, eventsList, sessionsList));
        executor.shutdown();

    }

    /**
     * Stores kind, elapsedMillis and remainingMillis with no race number attached.
     */
    public void saveTimerState(TimerState timer) {
        database.execute(new InsertTimingTask(database, timer.kind,timer.elapsedMillis,timer.remainingMillis));
    }

    /**
     * Keyed by the event's time value. It uses the stats UpdateNameTask, while renameRun and
     * renameRunSummary use the sync and refresh variants.
     */
    public void renameEvent(RaceEntry timedResult, String caption) {
        database.execute(new UpdateNameTask(database,timedResult.time,caption));
    }

    /**
     * Keyed by the event's time value, through the stats SetFlagTask.
     */
    public void setEventActive(RaceEntry timedResult, boolean active) {
        database.execute(new SetFlagTask(database,timedResult.time, active));
    }

    /**
     * Persists the flag only. startSession and restoreSessionState change the in-memory flag
     * separately through select.
     */
    public void setRunActive(ActiveRace activeRace, boolean active) {
        database.execute(new app.db.tasks.sync.SetFlagTask(database,activeRace.number, active));
    }

    public void renameRun(ActiveRace activeRace) {
        database.execute(new app.db.tasks.sync.UpdateNameTask(database,activeRace.number,
                activeRace.title));
    }

    public void renameRunSummary(RaceSummary activeRace) {
        database.execute(new app.db.tasks.refresh.UpdateNameTask(database,activeRace.score, activeRace.caption));
    }

    /**
     * The parameter shadows the currentSession field and is a RaceEntry; the field is not changed.
     */
    public void updateSession(RaceEntry currentSession) {
        database.execute(new UpdateSessionTask(database, currentSession));
    }

    /**
     * Hands the given list to CollectIdsTask on a background thread. This method itself removes
     * nothing from the sessions field.
     */
    public void deleteSessions(List<ActiveRace> sessions) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new CollectIdsTask(sessions, database));
        executor.shutdown();
    }
}
