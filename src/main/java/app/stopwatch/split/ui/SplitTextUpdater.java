/*
 * Records a split for the athlete at the offered position while the split is inactive and counting
 * up, moves that entry to the end and flashes the formatted best time in a text view. visitHolder
 * stores the position and claims the holder, or forwards to the visitor set through setNext.
 * stepCount counts fade-outs still pending: perform raises it and schedules a FadeOutTask, which
 * lowers it and fades the text only when the count reaches zero.
 */
package app.stopwatch.split.ui;

import android.text.SpannableString;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import app.stopwatch.helper.TimeFormatter;
import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.control.Controller;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.cache.record.CacheRecord;
import app.race.timed.TimedResult;
import app.cache.slot.SlotAllocator;
import app.splits.viewmodel.SplitsViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SplitTextUpdater implements Action, SlotVisitor
{
    public SplitsViewModel race;
    public Controller adapter;
    public int position;
    public TextView textView;
    public SlotVisitor callback;
    public long stepCount = 0;


    @Override
    public void perform() {
        CacheRecord record = new CacheRecord(race);
        OpponentInfo opponent = race.athleteTeams.get(position);
        SlotAllocator allocator = new SlotAllocator();
        allocator.entries = race.timeLaps;
        allocator.source = opponent;
        allocator.clock = record;
        TimedResult result = allocator.acquire();
        CodecUtils.addSegmentPair(race, record, result);
        StopwatchHelper.moveItemToEndAndGetIndex(race, position);
        adapter.stopAt(position);
        // The index returned by the move is not used; the restart index is taken from lapCount
        // instead.
        adapter.startAt(race.timerState.lapCount - 1);
        SpannableString timeString = TimeFormatter.formatFull(result.bestTime);

        // Fade in only while no earlier split text is still shown; otherwise just replace the text

        if (stepCount == 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            // Fill-after keeps the text fully visible after the fade-in until FadeOutTask starts
            // its own animation.
            fadeIn.setFillAfter(true);
            // Set the text and start the fade-in animation
            textView.setText(timeString);
            textView.startAnimation(fadeIn);
        } else {
            // Just set the text without applying an animation
            textView.setText(timeString);
        }
        // For splits at 0 s and 1 s the count goes to 1, then 2, falls back to 1 at 1.5 s with no
        // fade, and reaches 0 at 2.5 s, when the text fades out.
        stepCount++;
        // Fade the text out again after 1.5 s unless another split arrives meanwhile
        ScheduledExecutorService fadeOutExecutor = Executors.newSingleThreadScheduledExecutor();
        fadeOutExecutor.schedule(new FadeOutTask(this), 1500, TimeUnit.MILLISECONDS);
        // The delayed task still runs after shutdown; the thread then ends.
        fadeOutExecutor.shutdown();


    }

    @Override
    public void visitHolder(Holder holder, int position)
    {
        if (race.currentSplit.resetPending || !race.splitState.isEmptyOpen() || !race.timerState.hasLaps() || race.currentSplit.active || !race.currentSplit.isCountingUp())
        {
            callback.visitHolder(holder, position);
        }
        else
        {
            this.position = position;
            holder.action = this;
        }
    }

    @Override
    public void setNext(SlotVisitor callback)
    {
        this.callback = callback;
    }

    public SplitTextUpdater(SplitsViewModel race, TextView textView, Controller adapter)
    {
        this.race = race;
        this.adapter = adapter;
        position = -1;
        this.textView = textView;
        callback = null;
    }

}
