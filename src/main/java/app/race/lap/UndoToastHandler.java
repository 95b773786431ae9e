package app.race.lap;

import android.app.Activity;
import android.widget.Toast;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.cache.event.CacheEvent;
import app.splits.viewmodel.SplitsViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Catch-all first click of the double-click undo. Whenever splitState.isEmptyOpen() holds, the
 * athlete selector is active and no undo is pending, it claims the Holder whatever the event kind.
 * perform sets undoPending for 750 ms and shows a toast naming the kind of the latest logged
 * event. While undoPending holds, visitHolder forwards to next instead.
 */
public class UndoToastHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Activity activity;
    public Visitor next;

    @Override
    public void perform() {
        // the flag is cleared again after 750 ms
        state.currentSplit.undoPending = true;

        // Delayed reset on its own thread. shutdown still lets the already scheduled task run
        // under the default executor policy.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable r = new Runnable() {
            public void run() {
                //NOTE: State from main thread is accessed here
                state.currentSplit.undoPending = false;
            }
        };
        scheduler.schedule(r, 750, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

        CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);

        // Kinds 0, 1, 2, 3, 4 and -1 get labels, and any other value shows "unknown". E.g. kind 4
        // yields the text "Double Click \n Undo Lap".
        int kind = evt.kind;
        String mode = "unknown";
        if (kind == 0) {
            mode = "Start";
        }
        else if (kind == 1) {
            mode = "Stop";
        }
        else if (kind == 2) {
            mode = "Split";
        }
        else if (kind == -1) {
            mode = "Error";
        }
        else if (kind == 3) {
            mode = "Delete";
        }
        else if (kind == 4) {
            mode = "Lap";
        }
        mode = "Double Click \n Undo " + mode;
        Toast.makeText(activity, mode, Toast.LENGTH_SHORT).show();
    }

    public UndoToastHandler(Activity activity, SplitsViewModel splits) {
        this.state = splits;
        this.activity = activity;
        this.next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive() && !state.currentSplit.undoPending) {
            holder.action = this;
        }
        else {
            next.visitHolder(holder);
        }
    }
}
