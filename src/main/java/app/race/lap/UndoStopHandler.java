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
 * Arms a double-click confirmation for undoing a stop event (kind 1). The first matching click
 * sets currentSplit.undoPending and shows a toast. As long as the flag holds, visitHolder defers
 * to next instead of matching. A scheduled task resets the flag 750 ms later.
 */
public class UndoStopHandler implements Action, Visitor {

    public SplitsViewModel state;
    public Activity activity;
    public Visitor next;

    @Override
    public void perform() {
        // the flag is cleared again after 750 ms
        state.currentSplit.undoPending = true;

        // A fresh single-thread scheduler is made on each perform. shutdown does not cancel the
        // pending delayed task under the default ScheduledThreadPoolExecutor policy, so the flag
        // is still cleared and the thread then exits.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable r = new Runnable() {
            public void run() {
                //NOTE: State from main thread is accessed here
                state.currentSplit.undoPending = false;
            }
        };
        scheduler.schedule(r, 750, TimeUnit.MILLISECONDS);
        scheduler.shutdown();

        Toast.makeText(activity, "Double Click \n Undo Stop", Toast.LENGTH_SHORT).show();
    }

    public UndoStopHandler(Activity activity, SplitsViewModel splits) {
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
        if (state.splitState.isEmptyOpen() && state.athleteSelector.isActive()) {
            CacheEvent evt = state.lapSplits.get(state.athleteSelector.index - 1);
            // kind 1: stop event
            if (evt.kind == 1 && !state.currentSplit.undoPending) {
                holder.action = this;
                return;
            }
        }
        next.visitHolder(holder);
    }
}
