package app.flow.steps.reset;

import android.app.Activity;
import android.widget.Toast;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * First press of a two-press reset. It takes the event when the counting-down split is stopped and
 * marks the reset as pending, so a second press within two seconds fails this test and reaches
 * the steps that take a pending reset.
 */
public class ResetWarningStep implements Action, Visitor {
    public Activity activity;
    public SplitsViewModel host;
    public Visitor next;

    public ResetWarningStep(Activity activity, SplitsViewModel host) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (!host.currentSplit.resetPending
                && host.currentSplit.isCountingDown()
                && host.splitState.hasLessThanTwoOpen()) {
            holder.action = this; // this step takes the event
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // Anything reading the flag in these two seconds sees the reset pending.
        host.currentSplit.resetPending = true;

        // clear the flag again after two seconds
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable timeoutRunnable = new Runnable() {
            public void run() {
                // This runs on the scheduler thread and clears the flag after two seconds whether
                // or not a second press came.
                host.currentSplit.resetPending = false;
            }
        };
        scheduler.schedule(timeoutRunnable, 2000, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

        Toast.makeText(activity, "Press Again \n Full Reset", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNext(Visitor nextVisitor) {
        this.next = nextVisitor;
    }
}
