/*
 * Rotates laps from the front of the race to the end when the split limit is enabled and not yet
 * exceeded. visitHolder either claims a holder by making itself its action or forwards it to the
 * visitor given through setNext, which must be set first. perform later does the rotation.
 */
package app.stopwatch.split.ui;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ClearLapsTask implements Action, Visitor
{
    public SplitsViewModel race;
    public Controller listAdapter;
    public Controller lapAdapter;
    public Visitor callback;

    @Override
    public void perform()
    {
        // Read once, so the number of passes stays fixed: with lapCount 3 there are three passes,
        // and each restarts the list adapter at index 2.
        int lapsToClear = race.timerState.lapCount;

        for (int i = 0; i < lapsToClear; ++i)
        {
            CodecUtils.addInitialSegment(race);
            StopwatchHelper.moveItemToEnd(race, 0);
            listAdapter.stopAt(0);
            listAdapter.startAt(lapsToClear - 1);
            lapAdapter.stopAt(0);
        }
    }

    @Override
    public void visitHolder(Holder holder)
    {
        if (race.currentSplit.resetPending || !race.splitState.isLimitEnabled() || race.timerState.lapCount > race.splitState.limit)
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

    public ClearLapsTask(SplitsViewModel race, Controller lapAdapter, Controller listAdapter)
    {
        this.race = race;
        this.listAdapter = listAdapter;
        this.lapAdapter = lapAdapter;
        callback = null;
    }

}
