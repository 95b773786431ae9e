/*
 * Records a lap when the split button is pressed during an active, counting-up run, then shows it
 * and plays press feedback. visitHolder stores the press time and the button and claims the
 * holder, or forwards to the visitor set through setNext. perform builds the timed result, appends
 * it to the lap list, updates the clock from the new entry, animates the button and scrolls to the
 * new row.
 */
package app.stopwatch.split.ui;

import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.lanmetor.multiathletestopwatch.R;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.TimedButtonVisitor;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.cache.record.CacheRecord;
import app.race.timed.TimedResult;
import app.cache.slot.SlotAllocator;
import app.stopwatch.timer.StopwatchPresenter;
import app.ui.recall.adapter.LapRecallAdapter;
import app.splits.viewmodel.SplitsViewModel;

public class SplitButtonAnimator implements Action, TimedButtonVisitor
{
    public SplitsViewModel race;
    public Activity activity;
    public StopwatchPresenter lapController;
    public LapRecallAdapter lapAdapter;
    public RecyclerView recyclerView;
    public long pressTime;
    public ImageButton button;
    public TimedButtonVisitor callback;

    @Override
    public void perform()
    {
        // The value from countEntriesWithId serves both as the athlete index here and as the index
        // the clock updates from.
        int newEntryIndex = StopwatchHelper.countEntriesWithId(race.timerState, race.athleteTeams);
        // Offset of the press from the split's elapsed time: a press at 12500 with elapsedMillis
        // 10000 gives 2500.
        long splitTimeOffset = pressTime - race.currentSplit.elapsedMillis;

        CacheRecord template = new CacheRecord(race, splitTimeOffset);
        OpponentInfo holder  = race.athleteTeams.get(newEntryIndex);
        SlotAllocator allocator = new SlotAllocator();
        allocator.entries = race.timeLaps;
        allocator.source = holder;
        allocator.clock = template;
        TimedResult newLap = allocator.acquire();
        CodecUtils.addSegmentPair(race, template, newLap);

        lapAdapter.laps.add(newLap);
        // The lap was appended, so the insertion is reported at the last adapter position.
        lapAdapter.notifyItemInserted(lapAdapter.getItemCount() - 1);

        // Update Clock
        lapController.updateFromIndex(newEntryIndex);


        // Animation button press action feedback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Use the modern AnimatedVectorDrawable
            button.setImageResource(R.drawable.avd_split_hit);
            ((AnimatedVectorDrawable) button.getDrawable()).start();
        } else {
            // Any exception while creating or starting the compat drawable falls back to the
            // static split icon.
            try {
                // Fallback for older versions
                AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_split_hit);
                button.setImageDrawable(avd);
                avd.start();
            } catch (Exception e) {
                e.printStackTrace();
                button.setImageResource(R.drawable.ic_btn_split);
            }
        }

        // Scroll the RecyclerView to the new lap
        recyclerView.scrollToPosition(lapAdapter.getItemCount() - 1);
    }

    @Override
    public void visitHolder(long counted, ImageButton btn, Holder holder)
    {
        // Claims only while counting up, with laps present, the timer finished and the split
        // active; SplitTextUpdater handles the inactive case.
        if (!race.currentSplit.isCountingUp() || !race.timerState.hasLaps() || !race.timerState.isFinished() || !race.currentSplit.active)
        {
            callback.visitHolder(counted, btn, holder);
        }
        else
        {
            // perform reads pressTime and button, so it depends on a claiming visit having stored
            // them.
            pressTime = counted;
            button = btn;
            holder.action = this;
        }
    }

    @Override
    public void setNext(TimedButtonVisitor callback)
    {
        this.callback = callback;
    }

    public SplitButtonAnimator(Activity activity,
                               SplitsViewModel race,
                               StopwatchPresenter lapController,
                               LapRecallAdapter lapAdapter,
                               RecyclerView recyclerView)
    {
        this.race = race;
        this.activity = activity;
        this.lapController = lapController;
        this.lapAdapter = lapAdapter;
        this.recyclerView = recyclerView;
        pressTime = 0;
        callback = null;
    }

}
