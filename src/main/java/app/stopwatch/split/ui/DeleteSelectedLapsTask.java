/*
 * Turns every selected session time into a timeline entry for one athlete, removes it, then
 * refreshes both adapters. visitHolder claims a holder while no reset is pending and pages are
 * open. It stores the offered position, which perform uses both as the athlete index and as the
 * item moved to the end. Otherwise visitHolder forwards to the visitor given through setNext.
 */
package app.stopwatch.split.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.control.Controller;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.cache.record.CacheRecord;
import app.cache.slot.SlotAllocator;
import app.splits.viewmodel.SplitsViewModel;

/**
 * While the split timer is stopped and delete is on, this removes every selected session time. Each
 * one is recorded against the athlete at the offered position.
 */
public class DeleteSelectedLapsTask implements Action, SlotVisitor
{
    public SplitsViewModel race;
    public Controller lapAdapter;
    public Controller listAdapter;
    public int position;
    public SlotVisitor callback;

    @Override
    public void perform()
    {
        // Captured before any removal, so whether laps get paused depends on the state when
        // perform began.
        boolean splitsEnabled = race.splitState.hasOpenPages();
        int targetIndex = position;

        // Indices are gathered in ascending order, for example 1, 2 and 4, and are then reversed
        // to 4, 2, 1.
        List<Integer> indicesToDelete = new ArrayList<>();
        for (int i = 0; i < race.sessionTimes.size(); i++) {
            if (race.sessionTimes.get(i).selected) {
                indicesToDelete.add(i);
            }
        }
        // Highest index first so earlier removals do not shift the later ones
        Collections.sort(indicesToDelete, Collections.reverseOrder());

        for (int i : indicesToDelete)
        {
            // Every selected record is assigned to the same athlete, the one at targetIndex.
            OpponentInfo opponent = race.athleteTeams.get(targetIndex);
            CacheRecord record = race.sessionTimes.get(i);
            // A fresh allocator for each record pairs the timeLaps list, the athlete and the
            // record before acquire builds the entry.
            SlotAllocator allocator = new SlotAllocator();
            allocator.entries = race.timeLaps;
            allocator.source = opponent;
            allocator.clock = record;
            CodecUtils.addTimelineEntry(race, allocator.acquire());
            CodecUtils.removeItemAt(race, i);
        }

        // With no selection both loops are skipped, but this toggle and the final move below still
        // run.
        StopwatchHelper.toggleItemAt(targetIndex, race.athleteTeams, race.timerState);

        for (int i : indicesToDelete)
        {
            // Runs in the same descending order as the removals.
            listAdapter.stopAt(i);
        }

        if (splitsEnabled)
        {
            // lapCount is read again on each pass, after the toggle above.
            for (int lapIndex = 0; lapIndex < race.timerState.lapCount; ++lapIndex)
            {
                lapAdapter.pause(lapIndex);
            }
        }

        // position is -1 until visitHolder stores one, so perform relies on an earlier claiming
        // visit.
        int lap = StopwatchHelper.moveItemToEndAndGetIndex(race, position);
        lapAdapter.stopAt(position);
        lapAdapter.startAt(lap);
    }

    @Override
    public void visitHolder(Holder holder, int position)
    {
        if (race.currentSplit.resetPending || !race.splitState.hasOpenPages())
        {
            callback.visitHolder(holder, position);
        }
        else
        {
            this.position = position;
            holder.action = this;
        }
    }

    @Override
    public void setNext(SlotVisitor callback)
    {
        this.callback = callback;
    }

    public DeleteSelectedLapsTask(SplitsViewModel race, Controller listAdapter, Controller lapAdapter)
    {
        this.race = race;
        this.lapAdapter = lapAdapter;
        this.listAdapter = listAdapter;
        position = -1;
        callback = null;
    }

}
