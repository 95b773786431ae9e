/*
 * Claims the holder when the split state reports open pages, and otherwise forwards it. perform
 * gathers the indices of the selected session records. For each one, highest index first, it
 * snapshots the record and inserts it into timeSplits in time order, then adds a page, snapshot
 * and cache event, advances the athlete selector and removes the session item. Afterwards the
 * controller is stopped at each removed index and restarted if lapRepository is active.
 */
package app.stopwatch.ui.split;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.race.control.Controller;
import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.cache.event.CacheEvent;
import app.race.marker.Timed;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Claims the action when splitState allows removal. execute() moves every selected session record
 * into the time splits.
 */
public class LapRemoveHandler implements Action, Visitor {

    public SplitsViewModel stopwatch;
    public Controller controller;
    /**
     * Starts null; setNext must run before visitHolder sees a state without open pages.
     */
    public Visitor next;

    public LapRemoveHandler(SplitsViewModel stopwatch, Controller controller) {
        this.stopwatch = stopwatch;
        this.controller = controller;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (stopwatch.splitState.hasOpenPages()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void perform() {
        SplitsViewModel stopwatch = this.stopwatch;
        // Collects the positions of selected records only; unselected records stay in sessionTimes.
        ArrayList<Integer> indices = new ArrayList<Integer>();
        int current = 0;
        for (CacheRecord record : stopwatch.sessionTimes) {
            if (record.selected) indices.add(current);
            current += 1;
        }
        // highest index first, so earlier positions stay valid while removing
        Collections.sort(indices, Collections.reverseOrder());
        // Example: with records 1 and 3 selected, indices become [3, 1], and removing 3 first
        // leaves record 1 still at position 1.
        for (int index: indices) {
            CacheRecord record = stopwatch.sessionTimes.get(index);
            SnapshotRecord mark = new SnapshotRecord(record);
            List<SnapshotRecord> timeSplits = stopwatch.timeSplits;
            // keep the splits ordered by time
            insert: {
                if (!timeSplits.isEmpty()) {
                    int i = 0;
                    for (Timed mk : timeSplits) {
                        // Strict greater-than puts the mark after any split with an equal time.
                        // For example, with times 10, 20 and 30, a new 20 is inserted at position
                        // 2.
                        if (mk.getTime() > mark.time) {
                            timeSplits.add(i, mark);
                            // Leaving the loop right after add means the list is not iterated
                            // further once it has been modified.
                            break insert;
                        }
                        i++;
                    }
                }
                // Reached when the list is empty or no split is later than the mark, so the mark
                // goes at the end.
                timeSplits.add(mark);
            }
            stopwatch.countState.addPage();
            stopwatch.addSnapshotRecord(mark);
            CacheEvent event = new CacheEvent(stopwatch, mark);
            stopwatch.lapSplits.add(event);
            stopwatch.addCacheEvent(event);
            stopwatch.athleteSelector.increment();
            CodecUtils.removeItemAt(stopwatch, index);
        }
        // Runs only after all removals are done, in the same descending order.
        for (int index : indices) {
            controller.stopAt(index);
        }
        if (this.stopwatch.lapRepository.active) {
            controller.start();
        }
    }
}
