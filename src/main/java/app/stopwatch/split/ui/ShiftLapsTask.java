/*
 * Rotates laps from the front of the race to the end, limit times, once the split limit is enabled
 * and the lap count has reached it. visitHolder claims a holder by making itself its action, or
 * forwards it to the visitor set through setNext.
 */
package app.stopwatch.split.ui;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ShiftLapsTask implements Action, Visitor
{
    public SplitsViewModel race;
    public Controller listAdapter;
    public Controller lapAdapter;
    public Visitor callback;

    @Override
    public void perform()
    {
        // Both values are read once: with limit 2 and lapCount 5 there are two passes, and each
        // restarts the list adapter at index 4.
        int lapsToShift = race.splitState.limit;
        int currentEntry = race.timerState.lapCount;

        for (int i = 0; i < lapsToShift; ++i)
        {
            CodecUtils.addInitialSegment(race);
            StopwatchHelper.moveItemToEnd(race, 0);
            listAdapter.stopAt(0);
            listAdapter.startAt(currentEntry - 1);
            lapAdapter.stopAt(0);
        }
    }

    @Override
    public void visitHolder(Holder holder)
    {
        // ClearLapsTask tests the opposite side of the limit, and at exactly the limit both
        // conditions hold.
        if (race.currentSplit.resetPending || !race.splitState.isLimitEnabled() || race.timerState.lapCount < race.splitState.limit)
        {
            callback.visitHolder(holder);
        }
        else
        {
            holder.action = this;
        }
    }

    @Override
    public void setNext(Visitor callback)
    {
        this.callback = callback;
    }

    public ShiftLapsTask(SplitsViewModel race, Controller lapAdapter, Controller listAdapter)
    {
        this.race = race;
        this.listAdapter = listAdapter;
        this.lapAdapter = lapAdapter;
        callback = null;
    }

}
