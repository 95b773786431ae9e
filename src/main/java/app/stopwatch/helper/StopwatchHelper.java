/*
 * Static helpers that edit one shared SplitsViewModel: its lists of sessions, athletes, teams,
 * events, runs and split events, and the counters and selectors that track them. Many edits pair
 * each list change with a matching counter call (addPage/removePage, increment/decrement,
 * start/stop). Removals collect positions, sort them highest first, then remove, so earlier
 * positions stay valid. refreshStates, resetResults and finishRecording empty lists in place and
 * swap in fresh counter objects, while resetState re-derives the counters from whatever the lists
 * hold. Other helpers reorder athleteTeams or events and record the chosen order on a status
 * object, link visitor chains, swap button icons to animated drawables by API level, and split
 * millisecond values into clock units.
 */
package app.stopwatch.helper;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.timer.contract.Finishable;
import app.timer.state.LapState;
import app.timer.state.StopState;
import app.timer.state.ResetState;
import app.timer.state.PageState;
import app.timer.state.PausedState;
import app.timer.state.LapSnapshotCounter;
import app.timer.state.SnapshotCounter;
import app.timer.state.CacheEventCounter;
import app.timer.state.SplitState;
import app.stopwatch.timer.TimerState;
import app.splits.viewmodel.SplitsViewModel;
import app.timer.snapshot.LapSnapshot;
import app.timer.snapshot.Snapshot;
import app.race.active.ActiveRace;
import app.race.entry.RaceEntry;
import app.race.entry.point.Point;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.status.RaceStatus;
import app.race.standing.StandingSummary;
import app.race.standing.StandingComparator;
import app.race.timed.TimedResult;
import app.cache.record.CacheRecord;
import app.cache.snapshot.SnapshotRecord;
import app.stopwatch.timer.StopwatchPresenter;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.listener.SlotVisitor;
import app.race.listener.ButtonVisitor;
import app.cache.page.CachedPage;
import app.cache.event.CacheEvent;
import app.timer.select.Selector;
import app.timer.lap.LapTracker;
import app.timer.state.CountState;
import app.timer.contract.LapControl;
import app.timer.contract.Toggleable;
import app.timer.base.ListState;

import com.lanmetor.multiathletestopwatch.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers for list bookkeeping, sorting, selection handling, button icon
 * animation and time-unit math.
 */
public abstract class StopwatchHelper {

    /* --------------------------------------------------------------------- */
    /* Race / event bookkeeping helpers                                      */
    /* --------------------------------------------------------------------- */

    public static List<Integer> removeSelectedLaps(SplitsViewModel vm) {
        // Collects the position of every session whose selected flag is set and calls
        // updateAllDaos on it before anything is removed. Positions are then sorted highest first:
        // selections at 1 and 3 give [3, 1], so removing 3 leaves position 1 pointing at the same
        // session. The returned list keeps that descending order.
        List<Integer> selected = new ArrayList<>();
        int i = 0;
        for (ActiveRace record : vm.sessions) {
            if (record.selected) {
                selected.add(i);
                vm.updateAllDaos(record);
            }
            i++;
        }
        Collections.sort(selected, Collections.reverseOrder());

        for (int position : selected) {
            // The selected flag is read again just before removal; closePage runs only for
            // sessions still flagged, while removePage runs once for every removed session.
            if (vm.sessions.get(position).selected) {
                vm.sessionSelector.closePage();
            }
            // position is an int, so this is remove(int) by index, not remove(Object) of an
            // Integer.
            vm.sessions.remove(position);
            vm.sessionSelector.removePage();
        }
        return selected;
    }

    public static void resetResults(SplitsViewModel vm) {
        // Empties the three result lists in place, then replaces the three trackers with new
        // objects; code holding the old tracker references keeps the old objects.
        clearList(vm.filteredRuns);
        clearList(vm.eventSplits);
        clearList(vm.runSplits);

        vm.runRepository = new StopState();
        vm.eventRepository = new ResetState();
        vm.resultTracker = new SplitState();
    }

    public static ActiveRace addSession(SplitsViewModel vm) {
        // Appends the session and a page for it, then a TimerState bound to that session in
        // sessionClocks, so sessions and sessionClocks grow together.
        ActiveRace session = new ActiveRace(vm);
        vm.sessions.add(session);
        vm.sessionSelector.addPage();

        TimerState clock = new TimerState(session);
        vm.sessionClocks.add(clock);
        vm.sessionCounter.increment();
        // currentSplit is read at the counter's index minus one after the increment, so the
        // counter index and sessionClocks have to stay in step; an index past the end of
        // sessionClocks makes get throw IndexOutOfBoundsException.
        vm.currentSplit = vm.sessionClocks.get(vm.sessionCounter.index - 1);
        vm.addSessionTimer(session, clock);
        return session;
    }

    /**
     * Removes every checked athlete together with its runs and split events.
     */
    public static List<Integer> removeMarkedSplits(SplitsViewModel vm) {
        // getSelectedIndices picks athletes by their selected flag, unchecks them and returns
        // positions highest first, so athleteTeams.remove(position) below never shifts a position
        // still to be handled.
        List<Integer> toRemove = getSelectedIndices(vm, true);
        for (int position : toRemove) {
            // Each chosen position must hold an Opponent, or this cast throws ClassCastException.
            Opponent target = (Opponent) vm.athleteTeams.get(position);
            // playerCount counts athletes skipped before the match, so at the match it is that
            // athlete's index in vm.athletes; for numbers [4, 7, 9] and target 7 it is 1.
            int playerCount = 0;
            for (Opponent p : vm.athletes) {
                if (target.number != p.number) {
                    playerCount++;
                    continue;
                }
                List<Integer> recordPositions = new ArrayList<>();
                int i = 0;
                // Runs in timeLaps belong to the athlete when their id equals its number; their
                // positions are gathered first and removed highest first so each index still names
                // the same run, with one lapState.removePage per run removed.
                for (TimedResult run : vm.timeLaps) {
                    if (run.id == p.number) {
                        recordPositions.add(i);
                    }
                    i++;
                }
                Collections.sort(recordPositions, Collections.reverseOrder());
                for (int recordPosition : recordPositions) {
                    // recordPosition is an int, so this removes by index.
                    vm.timeLaps.remove(recordPosition);
                    vm.lapState.removePage();
                }
                // Completely remove event laps
                List<Integer> eventPositions = new ArrayList <>();
                int j = 0;
                // Split events belong to the athlete when their slot equals its number; each
                // removal is matched by one athleteSelector.decrement.
                for (CacheEvent e : vm.lapSplits) {
                    if (e.slot == p.number) {
                        eventPositions.add(j);
                    }
                    j++;
                }
                Collections.sort(eventPositions, Collections.reverseOrder());
                for (int eventPosition : eventPositions) {
                    vm.lapSplits.remove(eventPosition);
                    vm.athleteSelector.decrement();
                }
                // deleteAthlete gets the athlete before it leaves the list; the break right after
                // the removal stops the for-each from advancing over the list it has just changed.
                vm.deleteAthlete(p);
                vm.athletes.remove(playerCount);
                break;
            }
            // The team entry is removed and lapCount lowered even when no athlete with that number
            // was found in vm.athletes.
            vm.athleteTeams.remove(position);
            vm.timerState.lapCount--;
        }
        return toRemove;
    }

    public static void refreshStates(SplitsViewModel vm) {
        // Empties eight lists in place and gives seven counters fresh objects; sessions, events
        // and sessionClocks are not touched here.
        clearList(vm.sessionSplits);
        clearList(vm.sessionLaps);

        clearList(vm.athletes);
        clearList(vm.athleteTeams);

        clearList(vm.timeSplits);
        clearList(vm.timeLaps);

        clearList(vm.sessionTimes);
        clearList(vm.lapSplits);

        vm.runSelector = new SnapshotCounter();
        vm.eventSelector = new LapSnapshotCounter();
        vm.timerState = new LapState();
        vm.splitState = new PageState();
        vm.lapState = new PausedState();
        vm.countState = new CountState();
        vm.athleteSelector = new CacheEventCounter();
    }

    public static void resetState(SplitsViewModel vm) {
        // Rebuilds each counter from the list it tracks without changing the lists: first the
        // last-time values, then the counts. runSelector follows sessionSplits, eventSelector
        // sessionLaps, timerState athletes, athleteSelector lapSplits, lapState timeLaps and
        // countState timeSplits; splitState reads sessionTimes, timeSplits and timeLaps for its
        // total and sessionTimes for its page count.
        vm.runSelector.setLastTimeFromList(vm.sessionSplits);
        vm.eventSelector.setLastTimeFromList(vm.sessionLaps);

        vm.timerState.updateLastLapTime(vm.athletes);
        vm.splitState.updateTotalTime(vm.sessionTimes, vm.timeSplits, vm.timeLaps);
        vm.athleteSelector.setLastTimeFromList(vm.lapSplits);

        vm.runSelector.resetCount(vm.sessionSplits);
        vm.eventSelector.resetCount(vm.sessionLaps);

        vm.timerState.setLapCountFromList(vm.athletes);
        vm.splitState.setPageCount(vm.sessionTimes);
        vm.lapState.initCounts(vm.timeLaps);
        vm.countState.initCounts(vm.timeSplits);
        vm.athleteSelector.resetCount(vm.lapSplits);
    }

    /* --------------------------------------------------------------------- */
    /* Standings / ordering helpers                                          */
    /* --------------------------------------------------------------------- */

    public static void sortItemsByOrder(SplitsViewModel vm, RaceStatus status) {
        // Builds one StandingSummary per team from the runs in timeLaps and orders them with
        // StandingComparator before athleteTeams is rebuilt.
        List<StandingSummary> athleteStandings = new ArrayList<>();
        for (OpponentInfo p : vm.athleteTeams) {
            athleteStandings.add(new StandingSummary(vm.timeLaps, p));
        }
        Collections.sort(athleteStandings, new StandingComparator());

        clearList(vm.athleteTeams);
        // Teams whose summary is empty are held back, then each is inserted at index 0. This puts
        // them ahead of all ranked teams in reverse of their sorted order: empty A, B, C in that
        // order end up as C, B, A at the front.
        List<OpponentInfo> inNeit = new ArrayList<>();
        for (StandingSummary rank : athleteStandings) {
            if (rank.empty) {
                inNeit.add(rank.opponent);
            } else {
                vm.athleteTeams.add(rank.opponent);
            }
        }
        for (OpponentInfo athlete : inNeit) {
            vm.athleteTeams.add(0, athlete);
        }
        // speed records which athlete order is active: 3 here, 2 after sortEntriesByName and 1
        // after sortEntriesByNameAscending.
        status.speed = 3;
    }

    public static void sortEntriesByName(SplitsViewModel vm, RaceStatus status) {
        // Sorts the athlete labels in reverse natural String order, which is case-sensitive, then
        // rebuilds athleteTeams from vm.athletes label by label, so teams not present in
        // vm.athletes are dropped. Labels [Bo, al, Cy] sort to [al, Cy, Bo], since lowercase
        // letters compare above uppercase.
        List<String> orderedNames = new ArrayList<>();
        for (Opponent player : vm.athletes) {
            orderedNames.add(player.label);
        }
        Collections.sort(orderedNames, Collections.reverseOrder());

        vm.athleteTeams.clear();

        Opponent player;
        boolean found;
        for (String entry : orderedNames) {
            found = false;
            for (Opponent p : vm.athletes) {
                // found stops the inner scan at the first athlete with this name not yet placed.
                if (found) break;
                // A duplicate label appears in orderedNames once per athlete, and the contains
                // check skips athletes already placed, so each copy of the label gets its own
                // athlete.
                if (p.label.equals(entry) && !vm.athleteTeams.contains(p)) {
                    player = p;
                    found = true;
                    vm.athleteTeams.add(player);
                }
            }
        }
        status.speed = 2;
    }

    public static void sortPointsDescending(SplitsViewModel vm, Point status) {
        // Sorts the event names descending, then walks the ranks: for each position it finds the
        // first event in the current list with that name and moves it there. Events [b, a, c] give
        // ranks [c, b, a]; at position 0, c is found at 2 and moved to 0, giving [c, b, a], and
        // positions 1 and 2 are already in place.
        List<String> entries = new ArrayList<>();
        for (RaceEntry entry : vm.events) {
            entries.add(entry.name);
        }
        Collections.sort(entries, Collections.reverseOrder());

        int position = 0;
        for (String title : entries) {
            int j = 0;
            for (RaceEntry e : vm.events) {
                if (!e.name.equals(title)) {
                    j++;
                    continue;
                }
                // if card is already in the correct position, ignore
                if (j != position) {
                    // The remove and the add at position are followed at once by break, so the
                    // for-each never advances over the changed list.
                    vm.events.remove(j);
                    vm.events.add(position, e);
                }
                break;
            }
            position++;
        }
        // mode records the event order: 2 for descending here, 1 for ascending.
        status.mode = 2;
    }

    public static void sortPointsAscending(SplitsViewModel vm, Point status) {
        // Same placement walk as sortPointsDescending, with names in ascending, case-sensitive
        // order; events [b, a, c] become [a, b, c] when a moves from 1 to 0.
        List<String> alphabeticalEntries = new ArrayList<>();
        for (RaceEntry event : vm.events) {
            alphabeticalEntries.add(event.name);
        }
        Collections.sort(alphabeticalEntries);

        int newPosition = 0;
        for (String title : alphabeticalEntries) {
            int j = 0;
            for (RaceEntry e : vm.events) {
                if (!e.name.equals(title)) {
                    j++;
                    continue;
                }
                // if card is already in the correct position, ignore
                if (j != newPosition) {
                    vm.events.remove(j);
                    vm.events.add(newPosition, e);
                }
                break;
            }
            newPosition++;
        }
        status.mode = 1;
    }

    public static void sortEntriesByNameAscending (SplitsViewModel vm, RaceStatus status) {
        List <String> alphabeticalRaceEntries = new ArrayList<>();
        for (Opponent k : vm.athletes) {
            alphabeticalRaceEntries.add(k.label);
        }
        // Ascending, case-sensitive name order; each name takes the first athlete with it not yet
        // placed.
        Collections.sort(alphabeticalRaceEntries);

        // athleteTeams is cleared in place and refilled only from vm.athletes.
        vm.athleteTeams.clear();

        for (String entry : alphabeticalRaceEntries) {
            for (Opponent k : vm.athletes) {
                if (k.label.equals(entry) && !vm.athleteTeams.contains(k)) {
                    vm.athleteTeams.add(k);
                    break;
                }
            }

        }
        status.speed = 1;
    }

    /* --------------------------------------------------------------------- */
    /* Visitor chain helpers                                                 */
    /* --------------------------------------------------------------------- */

    // Each chain helper links the visitors in order, runs the first one and notifies the holder.

    public static void playAnimationChain(Holder holder, int position, SlotVisitor first, SlotVisitor second) {
        // The links are set before the first visit so they exist when the chain runs, and
        // holder.action.perform runs only after visitHolder returns; SlotVisitor chains also pass
        // the position argument.
        first.setNext(second);
        first.visitHolder(holder, position);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, int position, SlotVisitor first, SlotVisitor second,
            SlotVisitor third) {
        first.setNext(second);
        second.setNext(third);
        first.visitHolder(holder, position);
        holder.action.perform();
    }

    /**
     * ButtonVisitor chains start with bindButton on the given button instead of visitHolder; these
     * overloads differ only in how many visitors are linked, from two to eight.
     */
    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second) {
        first.setNext(second);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third) {
        first.setNext(second);
        second.setNext(third);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third, ButtonVisitor fourth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third, ButtonVisitor fourth, ButtonVisitor fifth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third, ButtonVisitor fourth, ButtonVisitor fifth, ButtonVisitor sixth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        fifth.setNext(sixth);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third, ButtonVisitor fourth, ButtonVisitor fifth, ButtonVisitor sixth,
            ButtonVisitor seventh) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        fifth.setNext(sixth);
        sixth.setNext(seventh);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, ImageButton button, ButtonVisitor first, ButtonVisitor second,
            ButtonVisitor third, ButtonVisitor fourth, ButtonVisitor fifth, ButtonVisitor sixth,
            ButtonVisitor seventh, ButtonVisitor eighth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        fifth.setNext(sixth);
        sixth.setNext(seventh);
        seventh.setNext(eighth);
        first.bindButton(button, holder);
        holder.action.perform();
    }

    /**
     * Plain Visitor chains pass only the holder; these overloads link two to six visitors.
     */
    public static void playAnimationChain(Holder holder, Visitor first, Visitor second) {
        first.setNext(second);
        first.visitHolder(holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, Visitor first, Visitor second, Visitor third) {
        first.setNext(second);
        second.setNext(third);
        first.visitHolder(holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, Visitor first, Visitor second, Visitor third,
            Visitor fourth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        first.visitHolder(holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, Visitor first, Visitor second, Visitor third,
            Visitor fourth, Visitor fifth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        first.visitHolder(holder);
        holder.action.perform();
    }

    public static void playAnimationChain(Holder holder, Visitor first, Visitor second, Visitor third,
            Visitor fourth, Visitor fifth, Visitor sixth) {
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        fifth.setNext(sixth);
        first.visitHolder(holder);
        holder.action.perform();
    }

    /* --------------------------------------------------------------------- */
    /* Icon / animation helpers                                              */
    /* --------------------------------------------------------------------- */

    public static void animateButtonIcon(Activity context, ImageButton btnReset, SlidingPaneLayout slidingPaneLayout, int iconResource, int secondaryIconResource) {
        // With the pane open the button gets secondaryIconResource and its animation is started;
        // with the pane closed it only gets the still iconResource.
        if (slidingPaneLayout.isOpen()) {
            // From API 24 (N) the drawable set by setImageResource is cast to the platform
            // AnimatedVectorDrawable, so the resource must inflate to one or the cast throws
            // ClassCastException; below N the compat class loads it instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                btnReset.setImageResource(secondaryIconResource);
                ((AnimatedVectorDrawable) btnReset.getDrawable()).start();
            }
            else
            {
                try {
                    // Any exception while creating, setting or starting the compat drawable is
                    // caught, and the still iconResource is set instead.
                    AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(context, secondaryIconResource);
                    btnReset.setImageDrawable(animatedVectorDrawableCompat);
                    animatedVectorDrawableCompat.start();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    // fallback without animation
                    btnReset.setImageResource(iconResource);
                }
            }
        }
        else {
            btnReset.setImageResource(iconResource);
        }
    }

    public static void setButtonIcon(Activity activity, ImageButton timer_button, int iconResource, int secondaryIconResource) {
        // Same API split as animateButtonIcon, but with no pane check, so the animation is always
        // attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            timer_button.setImageResource(secondaryIconResource);
            ((AnimatedVectorDrawable) timer_button.getDrawable()).start();
        }
        else
        {
            try {
                AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(activity, secondaryIconResource);
                timer_button.setImageDrawable(animatedVectorDrawableCompat);
                animatedVectorDrawableCompat.start();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                // fallback without animation
                timer_button.setImageResource(iconResource);
            }
        }
    }

    public static void setButtonIconIfOpen(Activity context, ImageButton btnReset, SlidingPaneLayout slidingPaneLayout, int iconResource, int secondaryIconResource) {
        // The returns after a started animation skip the still icon at the end; a closed pane, or
        // an exception below N, falls through and sets iconResource.
        if (slidingPaneLayout.isOpen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                btnReset.setImageResource(secondaryIconResource);
                ((AnimatedVectorDrawable) btnReset.getDrawable()).start();
                return;
            }
            else
            {
                try {
                    AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(context, secondaryIconResource);
                    btnReset.setImageDrawable(animatedVectorDrawableCompat);
                    animatedVectorDrawableCompat.start();
                    return;
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        btnReset.setImageResource(iconResource);
    }

    public static void setIconAnimated (Activity activity, ImageView view, int secondaryIconResource) {
        // There is no still-icon fallback: below N an exception is swallowed and no other drawable
        // is set afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setImageResource(secondaryIconResource);
            ((AnimatedVectorDrawable) view.getDrawable()).start();
        } else {
            try {
                AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(activity, secondaryIconResource);
                view.setImageDrawable(animatedVectorDrawableCompat);
                animatedVectorDrawableCompat.start();
            } catch (Exception ignore) {
            }
        }
    }

    public static void setResetAndStartIcons(Activity activity, ImageButton btnReset, ImageButton btnStart) {
        // The reset button animates to the reset-warning drawable with the same API split, and
        // falls back to the still warning icon below N on an exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            btnReset.setImageResource(R.drawable.avd_to_reset_low_warning_from_stop);
            ((AnimatedVectorDrawable) btnReset.getDrawable()).start();
        }
        else
        {
            try {
                AnimatedVectorDrawableCompat animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_to_reset_low_warning_from_stop);
                btnReset.setImageDrawable(animatedVectorDrawableCompat);
                animatedVectorDrawableCompat.start();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                // icon fallback change, no animation
                btnReset.setImageResource(R.drawable.ic_btn_reset_warning_low);
            }
        }
        // The start button gets its still start icon on every path, after the reset button is
        // handled.
        btnStart.setImageResource(R.drawable.ic_btn_start);
    }

    /* --------------------------------------------------------------------- */
    /* View / selection helpers (state is read from the passed-in objects)   */
    /* --------------------------------------------------------------------- */

    public static List<Integer> getCheckedPositions(List<? extends Selector> list, boolean sorted) {
        // Collects the positions of selected items in list order without changing any item; with
        // sorted true they are reversed so removal can go highest first. Items [no, yes, no, yes]
        // give [1, 3], or [3, 1] when sorted.
        List<Integer> result = new ArrayList<>();

        int i = 0;
        for (Selector card : list) {
            if (card.isSelected()) {
                result.add(i);
            }
            i++;
        }
        if (sorted) {
            Collections.sort(result, Collections.reverseOrder());
        }
        return result;
    }

    /**
     * @return the index of the first checked item, or {@code -1} if {@code timerState}
     * does not hold exactly one selected item or no item is checked.
     */
    public static int countEntriesWithId(Finishable timerState, List<? extends Selector> list) {
        // The list is scanned only when timerState.isFinished() returns true; otherwise -1 comes
        // back without reading the list.
        if (timerState.isFinished()) {
            int i = 0;
            for (Selector card : list) {
                if (card.isSelected()) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        return -1;
    }

    public static List<Integer> getCheckedIndices(SplitsViewModel vm, int recyclerPosition, boolean addPosition) {
        // Delegates to selectExclusive with the team list and timerState as the counter.
        return selectExclusive(vm.athleteTeams, vm.timerState, recyclerPosition, addPosition);
    }

    public static List<Integer> clearCheckedItems(List<? extends Selector> items, Toggleable timerCounter) {
        // Each selected item is unchecked with one stop call; the returned positions are
        // ascending.
        List<Integer> selected = new ArrayList<>();
        int i = 0;
        for (Selector item : items) {
            if (item.isSelected()) {
                item.select(false);
                timerCounter.stop();
                selected.add(i);
            }
            i++;
        }
        return selected;
    }

    public static List<Integer> selectExclusive(List<? extends Selector> items, Toggleable timerCounter, int recyclerPosition, boolean callback) {
        // Unchecks every selected item except the one at recyclerPosition and checks that one if
        // it was unchecked, with one stop per unchecked item and one start for the newly checked
        // one. Items [yes, no, yes] with recyclerPosition 1: 0 is unchecked, 1 checked, 2
        // unchecked, returning [0, 1, 2].
        List<Integer> selected = new ArrayList<>();
        int i = 0;
        for (Selector item : items) {
            if (item.isSelected()) {
                if (i != recyclerPosition) {
                    item.select(false);
                    timerCounter.stop();
                    selected.add(i);
                }
            }
            // An item at recyclerPosition that is already checked is left as is and not added; an
            // out-of-range recyclerPosition only unchecks the others.
            if (i == recyclerPosition && !item.isSelected()) {
                timerCounter.start();
                item.select(true);
                selected.add(i);
            }
            i++;
        }
        // With callback true, recyclerPosition is appended again, so it can appear twice in the
        // result.
        if (callback) {
            selected.add(recyclerPosition);
        }
        return selected;
    }

    public static void uncheckAllItems(SplitsViewModel vm) {
        // One timerState.stop per team unchecked; nothing is returned.
        for (Selector card : vm.athleteTeams) {
            if (card.isSelected()) {
                card.select(false);
                vm.timerState.stop();
            }
        }
    }

    public static void uncheckItem(SplitsViewModel vm, int position) {
        // No selected check is made, so closePage runs on every call; position must be a valid
        // index into events.
        vm.events.get(position).select(false);
        vm.splitTracker.closePage();
    }

    public static void stopAndRemoveSelectedLaps(SplitsViewModel vm, LapTracker readyToAnimateTimer) {
        // The tracker is stopped before the selected sessions are removed, and restoreSessionState
        // runs after; the removed positions are not used.
        readyToAnimateTimer.stop();
        removeSelectedLaps(vm);
        vm.restoreSessionState();
    }

    public static void moveItemToEnd(SplitsViewModel vm, int id) {
        // The card is read before removal so it can be appended. toggleItemAt unchecks it first,
        // but only if timerState accepts the index as a valid lap. [A, B, C] with id 0 becomes [B,
        // C, A].
        OpponentInfo card = vm.athleteTeams.get(id);
        toggleItemAt(id, vm.athleteTeams, vm.timerState);
        vm.athleteTeams.remove(id);
        vm.athleteTeams.add(card);
    }

    public static int moveItemToEndAndGetIndex(SplitsViewModel vm, int removeId) {
        OpponentInfo card = vm.athleteTeams.get(removeId);
        toggleItemAt(removeId, vm.athleteTeams, vm.timerState);
        vm.athleteTeams.remove(removeId);
        vm.athleteTeams.add(card);
        // The moved card always lands last, so its new index is size minus one.
        return vm.athleteTeams.size() - 1;
    }

    public static void selectClockForSession(SplitsViewModel vm, ActiveRace session) {
        // Picks the first clock whose kind equals the session's number; if none matches,
        // currentSplit keeps its old value.
        for (TimerState clock : vm.sessionClocks) {
            if (clock.kind == session.number) {
                vm.currentSplit = clock;
                break;
            }
        }
    }

    /* --------------------------------------------------------------------- */
    /* Shared utilities                                                      */
    /* --------------------------------------------------------------------- */

    /**
     * Counts the pages whose {@code slot} equals the entry's id.
     */
    public static int countPagesForEntry(RaceEntry entry, List<CachedPage> writeCache) {
        // Matching compares each page's slot with entry.time.
        int count = 0;
        for (CachedPage entryEntry : writeCache) {
            if (entryEntry.slot == entry.time) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the index of the page whose {@code slot} equals the entry's id, or {@code -1}
     * if none.
     */
    public static int indexOfEntryWithId(RaceEntry entry, List<CachedPage> writeCache) {
        int i = 0;
        for (CachedPage entryEntry : writeCache) {
            if (entryEntry.slot == entry.time) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public static int indexOfKey(int teamId, List<OpponentInfo> athleteTeams) {
        // The raw cast is unchecked, so an element that is not an Opponent throws
        // ClassCastException when the loop reads it. Returns the first position with that number,
        // or -1.
        int i = 0;
        for (Opponent k : (List<Opponent>) (List) athleteTeams) {
            if (k.number == teamId) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static int countEntriesWithId(OpponentInfo teamToFind, List<Opponent> athletes) {
        // Returns the position of the first athlete whose number equals that of teamToFind, or -1;
        // teamToFind must be an Opponent.
        int i = 0;
        for (Opponent k : athletes) {
            if (((Opponent) teamToFind).number == k.number) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static int indexOfRunForAthlete(OpponentInfo k, List<TimedResult> write) {
        // Returns the first run in write whose id equals the athlete's number, or -1; k must be an
        // Opponent.
        int i = 0;
        for (TimedResult entryEntry : write) {
            if (entryEntry.id == ((Opponent) k).number) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Clears all items in a list
     */
    public static void clearList(List<?> list) {
        // Null and empty lists are left alone. Removing from the last index down means each remove
        // takes the tail element with nothing shifted. The list object stays the same, so every
        // reference to it sees it empty.
        if (list != null && !list.isEmpty()) {
            for (int i = list.size() - 1; i > -1; i--) {
                list.remove(i);
            }
        }
    }

    public static long getHours (long ms) {
        // Hours within a day, wrapping at 24: 90,000,000 ms is 25 hours and gives 1.
        return (ms / 1000 / 60 / 60 % 24);
    }

    public static long getMinutes (long ms) {
        // Minutes within the hour: 3,725,000 ms is 62 minutes and gives 2.
        return (ms / 1000 / 60 % 60);
    }

    public static long computeSplitOffset(List<LapSnapshot> added, List<Snapshot> times, int i) {
        // The recursion makes this the running sum of added minus times for every index up to i:
        // offset(i) = added[i] - times[i] + offset(i - 1). With added [5000, 12000] and times
        // [3000, 10000], offset(0) is 2000 and offset(1) is 12000 - (10000 - 2000) = 4000. Both
        // lists need at least i + 1 entries, and the recursion goes i + 1 calls deep.
        if (i == 0)
            return added.get(i).millis - times.get(i).millis;
        else {
            return added.get(i).millis - (times.get(i).millis - computeSplitOffset(added, times, i - 1));
        }
    }

    public static void saveStartTime(SplitsViewModel vm, long time) {
        // Each list add is paired with its counter: runSelector is incremented before the snapshot
        // is added and saved, and athleteSelector after the event built from that snapshot is
        // added and saved.
        Snapshot step = new Snapshot(vm, time);
        vm.runSelector.increment();
        vm.sessionSplits.add(step);
        vm.addSnapshot(step);

        CacheEvent event = new CacheEvent(vm, step);
        vm.lapSplits.add(event);
        vm.addCacheEvent(event);
        vm.athleteSelector.increment();
    }

    public static long computeTotalOffset(List<LapSnapshot> added, List<Snapshot> seconds) {
        // if there are more total times than splits, the last split index is used
        boolean moreTimes = seconds.size() > added.size();
        // When seconds is not longer than added, the offset stops one split earlier: 2 splits and
        // 3 times use index 1, while 2 splits and 2 times use index 0. The index must not fall
        // below 0, so added needs one entry when seconds is longer and two otherwise, or
        // computeSplitOffset throws IndexOutOfBoundsException.
        int lastTime = seconds.size() - 1;
        int index = moreTimes ? added.size() - 1 : added.size() - 2;

        return seconds.get(lastTime).millis - computeSplitOffset(added, seconds, index);
    }

    /* --------------------------------------------------------------------- */
    /* Time-unit predicates and decompositions                               */
    /* --------------------------------------------------------------------- */

    public static boolean isUnderDay(long ms) {
        // 86,400,000 ms is 24 × 60 × 60 × 1000, one day. Every predicate here is a strict
        // less-than, so exactly one day is not under a day.
        return ms < 86400000;
    }

    public static boolean isUnderWeek(long ms) {
        // Seven days: 604,800,000 ms.
        return ms < 604800000;
    }

    public static boolean isUnderTenWeeks(long ms) {
        // Seventy days, ten weeks; the value needs a long literal because it exceeds the int
        // range.
        return ms < 6048000000L;
    }

    public static boolean isUnderHundredWeeks(long ms) {
        // Seven hundred days, a hundred weeks.
        return ms < 60480000000L;
    }

    public static boolean isUnderHour(long ms) {
        // 3,600,000 ms, one hour.
        return ms < 3600000;
    }

    public static boolean isUnderTenHours(long ms) {
        // Ten hours: 36,000,000 ms.
        return ms < 36000000;
    }

    public static boolean isUnderMinute(long ms) {
        // 60,000 ms is one minute; 60,000 itself returns false.
        return ms < 60000;
    }

    public static boolean isUnderTenMinutes(long ms) {
        // Ten minutes: 600,000 ms.
        return ms < 600000;
    }

    public static boolean isUnderTenSeconds(long ms) {
        // Ten seconds: 10,000 ms.
        return ms < 10000;
    }

    public static long getSeconds (long ms) {
        // Seconds within the minute: 61,500 ms is 61 whole seconds and gives 1. For negative ms,
        // Java's % keeps the sign, so these decompositions return negative parts.
        return (ms / 1000 % 60);
    }

    public static long getCentiseconds (long ms) {
        // Hundredths within the second: 1,234 ms gives 123, then 23.
        return (ms / 10 % 100);
    }

    public static long getTenths (long ms) {
        // Tenths within the second: 1,234 ms gives 12, then 2.
        return (ms / 100 % 10);
    }

    public static long getDayOfWeek (long ms) {
        // Whole days modulo 7, counted from zero ms: 8 days, 691,200,000 ms, gives 1.
        return (ms / 1000 / 60 / 60 / 24 % 7);
    }

    public static boolean toggleLapAt (int index, SplitsViewModel vm, ListState selectLap, List<ActiveRace> list) {
        // Returns false for a null or empty list or an index that isValidPage rejects. Otherwise
        // it checks the session and, only when select returns true, opens a page and marks the run
        // active; the select result is returned.
        if (list != null && !list.isEmpty()) {
            if (selectLap.isValidPage(index)) {
                boolean madeEvent = list.get(index).select(true);
                if (madeEvent) {
                    selectLap.openPage();
                    vm.setRunActive(list.get(index), true);
                }
                return madeEvent;
            }
        }
        return false;
    }

    public static boolean toggleItemAt (int index, List<? extends Selector> list, LapControl timerCounter) {
        // Unchecks the item at an index that timerCounter accepts; stop runs only when select
        // returns true, and that value is returned.
        if (list != null && !list.isEmpty()) {
            if (timerCounter.isValidLap(index)) {
                boolean madeEvent = list.get(index).select(false);
                if (madeEvent) {
                    timerCounter.stop();
                }
                return madeEvent;
            }
        }
        return false;
    }

    public static boolean toggleItemAtCallback (int index, List<? extends Selector> list, LapControl timerCounter) {
        // Mirror of toggleItemAt: checks the item and calls start only when select returns true.
        if (list != null && !list.isEmpty()) {
            if (timerCounter.isValidLap(index)) {
                boolean madeEvent = list.get(index).select(true);
                if (madeEvent) {
                    timerCounter.start();
                }
                return madeEvent;
            }
        }
        return false;
    }

    public static boolean isIndexChecked(int index, List<? extends Selector> list) {
        // Bounds are checked against the list itself, so any index outside 0 to size minus one
        // gives false.
        if (list != null && !list.isEmpty()) {
            if (index > -1 && index < list.size()) {
                return list.get(index).isSelected();
            }
        }
        return false;
    }

    public static List<Integer> getSelectedIndices(SplitsViewModel vm, boolean sorted) {
        // Positions are collected ascending and only reversed when sorted is true.
        List<Integer> pausedPlayers = new ArrayList<>();
        int i = 0;
        for (OpponentInfo k : vm.athleteTeams) {
            // Entries are chosen by selected, not by isChecked; each chosen one is unchecked and
            // timerState decremented once. Every entry must be an Opponent.
            if (((Opponent) k).selected) {
                ((Opponent) k).select(false);
                vm.timerState.stop();
                pausedPlayers.add(i);
            }
            i++;
        }
        if (sorted) {
            Collections.sort(pausedPlayers, Collections.reverseOrder());
        }
        return pausedPlayers;
    }

    public static List<Integer> collectCheckedLaps(SplitsViewModel vm) {
        // Unchecks every selected session with one closePage each; the sessions stay in the list,
        // and positions come back ascending.
        List<Integer> selected = new ArrayList<>();
        int i = 0;
        for (Selector session : vm.sessions) {
            if (session.isSelected()) {
                session.select(false);
                vm.sessionSelector.closePage();
                selected.add(i);
            }
            i++;
        }
        return selected;
    }

    public static List<Integer> stopRunningEvents(SplitsViewModel vm) {
        // Each selected event is unchecked, its page closed and the event marked inactive through
        // setEventActive; positions come back ascending.
        List<Integer> pausedPlayers = new ArrayList<>();
        int i = 0;
        for (RaceEntry k : vm.events) {
            if (k.selected) {
                k.select(false);
                vm.splitTracker.closePage();
                vm.setEventActive(k, false);
                pausedPlayers.add(i);
            }
            i++;
        }
        return pausedPlayers;
    }

    /**
     * The full reset of the current race: every start, stop, line, deleted line, lap and history
     * entry goes, from the lists and from the database, the counters start over and the clock
     * shows zero again. The opponents stay.
     */
    public static void finishRecording(SplitsViewModel vm, StopwatchPresenter presenter) {
        // Every item of the six recording lists is handed to the view model before the lists are
        // cleared, because clearList empties the same list objects these loops read; timeLaps
        // items go through addItemLap and the rest through update calls.
        for (Snapshot start : vm.sessionSplits) vm.updateSnapshot(start);
        for (LapSnapshot stop : vm.sessionLaps) vm.updateSplitLap(stop);
        for (CacheRecord line : vm.sessionTimes) vm.updateCacheRecord(line);
        for (SnapshotRecord line : vm.timeSplits) vm.updateSnapshotRecord(line);
        for (TimedResult lap : vm.timeLaps) vm.addItemLap(lap);
        for (CacheEvent event : vm.lapSplits) vm.updateCacheEvent(event);

        clearList(vm.sessionSplits);
        clearList(vm.sessionLaps);
        clearList(vm.sessionTimes);
        clearList(vm.timeSplits);
        clearList(vm.timeLaps);
        clearList(vm.lapSplits);

        // Six counters get fresh objects, while timerState, athletes and athleteTeams are left as
        // they were.
        vm.runSelector = new SnapshotCounter();
        vm.eventSelector = new LapSnapshotCounter();
        vm.splitState = new PageState();
        vm.lapState = new PausedState();
        vm.countState = new CountState();
        vm.athleteSelector = new CacheEventCounter();

        // Disarms the reset warning before the clock goes back to zero.
        vm.currentSplit.resetPending = false;
        // presenter.reset runs last, after the lists, the counters and resetPending are done.
        presenter.reset();
    }
}
