/*
 * Chain link for a toolbar button that archives the selected sessions. bindButton keeps the button
 * and claims the holder while the session selector has pages and open pages; otherwise it passes
 * both to the next link. perform then reads and changes the shared view model in a fixed order: it
 * builds run, entry and split records from the selected sessions, saves them in one call, deletes
 * and removes the sessions, stops the controller at their old indices, and finally animates the
 * bound button. bindButton must therefore claim before perform runs.
 */
package app.ui.actions;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.widget.ImageButton;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.race.active.ActiveRace;
import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.opponent.Opponent;
import app.race.summary.CodecUtils;
import app.race.summary.RaceSummary;
import app.race.timed.TimedResult;
import app.cache.page.CachedPage;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Claims the button in selection mode with a selection. perform turns every session whose selected
 * flag is set into a run with its entries and split records, saves them, then removes those
 * sessions.
 */
public class ConfirmActionButton
        implements Action, ButtonVisitor {

    public Activity activity;
    public SplitsViewModel model;
    public Controller controller;

    public ImageButton button;
    public ButtonVisitor nextLink;

    public ConfirmActionButton(Activity activity, SplitsViewModel splitsViewModel, Controller theController) {
        this.activity = activity;
        model = splitsViewModel;
        controller = theController;

        button = null;
        nextLink = null;
    }

    /**
     * Plays the store animation on the bound button. From API 24 the platform animated drawable is
     * loaded and started; below that the compat drawable is created instead, and if that throws,
     * the trace is printed and the static store icon is shown.
     */
    private void animateAvdButton() {
        ImageButton b = button;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            b.setImageResource(R.drawable.avd_btn_store_hit);
            ((AnimatedVectorDrawable) b.getDrawable()).start();
        } else {
            try {
                AnimatedVectorDrawableCompat d = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_btn_store_hit);
                b.setImageDrawable(d);
                d.start();
            } catch (Exception e) {
                e.printStackTrace();
                b.setImageResource(R.drawable.ic_btn_store);
            }
        }
    }

    @Override
    public void bindButton(ImageButton button, Holder callback) {
        if (model.sessionSelector.hasPages() && model.sessionSelector.hasOpenPages()) {
            this.button = button;
            callback.action = this;
        } else {
            // nextLink starts null, so setNext must be called before a bind that fails the test.
            nextLink.bindButton(button, callback);
        }
    }

    /*
     * (ButtonVisitor) Sets the next link of the chain.
     */
    @Override
    public void setNext(ButtonVisitor nextLink) {
        this.nextLink = nextLink;
    }

    @Override
    public void perform() {
        SplitsViewModel splitsViewModel = model;
        // Indices and sessions are gathered in one pass, so entry i of the first list and entry i
        // of the second refer to the same selected session.
        List<Integer> activeRaceIndices = new ArrayList<>();
        List<ActiveRace> activeRacesToArchive = new ArrayList<>();
        {
            int index = 0;
            for (ActiveRace activeRace : splitsViewModel.sessions) {
                if (activeRace.selected) {
                    activeRaceIndices.add(index);
                    activeRacesToArchive.add(activeRace);
                }
                ++index;
            }
        }
        // Descending order, so removing by index does not shift the remaining ones.
        Collections.sort(
                activeRaceIndices, Collections.reverseOrder());

        List<RaceSummary> runsForInsertion = new ArrayList<>();
        List<RaceEntry> entriesForInsertion = new ArrayList<>();
        List<CachedPage> splitsForInsertion = new ArrayList<>();
        for (ActiveRace activeRace : activeRacesToArchive) {
            // The session's number ties it to its athletes through Opponent.lane and to its times
            // through TimedResult.id.
            int lane = activeRace.number;

            RaceSummary run = new RaceSummary(splitsViewModel, activeRace);
            splitsViewModel.runs.add(run);
            // Each run added to runs is matched by one addPage on the session tracker.
            splitsViewModel.sessionTracker.addPage();

            List<RaceEntry> entriesForThisRun = new ArrayList<>();
            List<CachedPage> splitsForThisRun = new ArrayList<>();
            List<Opponent> sortedOpponents = new ArrayList<>();
            for (Opponent opponent : splitsViewModel.athletes) {
                if (opponent.lane == lane) {
                    sortedOpponents.add(opponent);
                }
            }
            List<TimedResult> mergedSplits = new ArrayList<>();
            for (TimedResult split : splitsViewModel.timeLaps) {
                if (split.id == lane) {
                    mergedSplits.add(split);
                }
            }
            for (Opponent opponent : sortedOpponents) {
                // Narrows this lane's times to those that collectMatchingEntries pairs with this
                // opponent.
                List<TimedResult> finalSplits = CodecUtils.collectMatchingEntries(opponent, mergedSplits);

                // Stays -1 when no event has a time equal to the opponent's position.
                int indexInEvents = -1;
                int eventIndex = 0;
                for (RaceEntry event : splitsViewModel.events) {
                    if (opponent.position == event.time) {
                        indexInEvents = eventIndex;
                        break;
                    }
                    ++eventIndex;
                }
                RaceEntry entry;
                // A matched event is reused. Otherwise a new entry is created, added to events
                // with one split tracker page, and only then listed for saving, so entries that
                // already exist are not inserted again.
                if (splitsViewModel.splitTracker.isValidPage(indexInEvents)) {
                    entry = splitsViewModel.events.get(indexInEvents);
                } else {
                    entry = new RaceEntry(splitsViewModel.splitTracker, opponent);
                    splitsViewModel.events.add(entry);
                    splitsViewModel.splitTracker.addPage();

                    entriesForThisRun.add(entry);
                }
                for (TimedResult split : finalSplits) {
                    // One split record per matching time, linking this run, the entry and the
                    // time, and each record adds one run tracker page.
                    CachedPage splitRecord = new CachedPage(run, entry, split);
                    splitsViewModel.runTracker.addPage();
                    splitsViewModel.splits.add(splitRecord);

                    splitsForThisRun.add(splitRecord);
                }
            }
            runsForInsertion.add(run);
            entriesForInsertion.addAll(entriesForThisRun);
            splitsForInsertion.addAll(splitsForThisRun);
        }
        // Saving happens once, for all runs, entries and splits together, before any session is
        // deleted or removed.
        splitsViewModel.saveRunsEventsAndSplits(runsForInsertion, entriesForInsertion, splitsForInsertion);
        splitsViewModel.deleteSessions(activeRacesToArchive);
        // Indices are descending here. With sessions 1 and 3 selected, index 3 is removed first,
        // so index 1 still names the right session. Each removal also removes and closes one
        // selector page.
        for (int trackNumber : activeRaceIndices) {
            splitsViewModel.sessions.remove(trackNumber);
            splitsViewModel.sessionSelector.removePage();
            splitsViewModel.sessionSelector.closePage();
        }
        for (int trackNumber : activeRaceIndices) {
            // The controller gets the sessions' former indices, in the same descending order,
            // after those sessions are gone from the list.
            controller.stopAt(trackNumber);
        }

        animateAvdButton();
    }
}
