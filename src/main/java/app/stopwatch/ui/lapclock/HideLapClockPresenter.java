/*
 * Hides the lap clock with an animated layout change when the current split is active, and
 * otherwise passes the holder down the chain. visitHolder decides whose perform will run. perform
 * stops display updates, then swaps the layout's constraints for those of the hidden-clock layout
 * resource inside a delayed transition.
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

public class HideLapClockPresenter implements Action, Visitor {

    public Context context;
    public SplitsViewModel stopwatch;
    public StopwatchPresenter controller;
    public ConstraintLayout layout;
    public ConstraintSet startSet;
    public ConstraintSet endSet;
    /**
     * Starts null and is set through setNext; it must be set before visitHolder meets an inactive
     * split.
     */
    public Visitor next;

    public HideLapClockPresenter(Context context, SplitsViewModel stopwatch, StopwatchPresenter controller, ConstraintLayout layout, ConstraintSet startSet, ConstraintSet endSet) {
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
        if (stopwatch.currentSplit.active) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // Display updates are turned off before the clock is animated away.
        controller.disableUpdates();
        endSet.clone(context, R.layout.constraint_layout_clock_hide_lapclock);
        // Records the layout's current constraints before they are replaced.
        startSet.clone(layout);

        // animate the layout change to the lap clock hidden constraints
        TransitionManager.beginDelayedTransition(layout, null);
        // beginDelayedTransition has to come before applyTo so that the constraint change is
        // animated rather than applied at once.
        endSet.applyTo(layout);
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
