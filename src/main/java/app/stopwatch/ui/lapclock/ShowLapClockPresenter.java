/*
 * Shows the lap clock: it claims the holder only when the current split is not active, and
 * otherwise forwards it. perform turns display updates back on and refreshes the clock. It then
 * animates the layout to the constraints of the shown-clock layout resource inside a delayed
 * transition.
 */
package app.stopwatch.ui.lapclock;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stopwatch.timer.StopwatchPresenter;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.lanmetor.multiathletestopwatch.R;

public class ShowLapClockPresenter implements Action, Visitor {

    public Context context;
    public SplitsViewModel stopwatch;
    public StopwatchPresenter controller;
    public ConstraintLayout layout;
    public ConstraintSet startSet;
    public ConstraintSet endSet;
    /**
     * Starts null; it must be set via setNext before an active split reaches visitHolder.
     */
    public Visitor next;

    public ShowLapClockPresenter(Context context, SplitsViewModel stopwatch, StopwatchPresenter controller, ConstraintLayout layout, ConstraintSet startSet, ConstraintSet endSet) {
        this.context = context;
        this.stopwatch = stopwatch;
        this.controller = controller;
        this.layout = layout;
        this.startSet = startSet;
        this.endSet = endSet;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (!stopwatch.currentSplit.active) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        controller.enableUpdates();
        // The display is refreshed before the transition, so it is already updated when the clock
        // animates in.
        controller.refreshDisplay();
        endSet.clone(context, R.layout.constraint_layout_clock_show_lapclock);
        // Captures the current constraints as the starting point before endSet is applied.
        startSet.clone(layout);

        // animate the layout change to the lap clock shown constraints
        TransitionManager.beginDelayedTransition(layout, null);
        endSet.applyTo(layout);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
