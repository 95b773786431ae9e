/*
 * Claims the holder when the current split is active and then only refreshes the stopwatch
 * display, leaving the layout untouched. Otherwise it forwards the holder to the next visitor in
 * the chain.
 */
package app.stopwatch.ui.lapclock;

import android.content.Context;

import app.stopwatch.timer.StopwatchPresenter;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class LapClockToggle implements Action, Visitor {

    public SplitsViewModel stopwatch;
    public StopwatchPresenter controller;
    /**
     * Starts null; setNext must run before an inactive split reaches visitHolder.
     */
    public Visitor next;

    public LapClockToggle(Context context, SplitsViewModel stopwatch, StopwatchPresenter controller) {
        this.stopwatch = stopwatch;
        this.controller = controller;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (stopwatch.currentSplit.active) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        controller.refreshDisplay();
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
