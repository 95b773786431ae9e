package app.race;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The steps the race screens share: MainActivity started with its frames paused, time let pass
 * on the clock and on the main looper, the split rows read and tapped.
 */
public abstract class RaceTestBase {

    protected MainActivity activity;
    protected SplitsViewModel vm;

    /**
     * Starts MainActivity on what the test seeded. Each frame moves the main looper's clock on, and
     * a running clock posts a tick every 10 ms, so an idle would never end; paused, the frames wait
     * for pass() and frames().
     */
    protected void start() {
        activity = AppHost.start();
        vm = activity.viewModel;
        ShadowChoreographer.setPaused(true);
    }

    protected void restart() {
        activity = AppHost.restart();
        vm = activity.viewModel;
    }

    @After
    public void tearDown() {
        AppHost.reset();
    }

    protected void click(int id) {
        AppHost.click(activity, id);
        frames(3);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lets time pass: the app's clock reads the real time, while the ticks and frames wait on the
     * main looper's own clock, so both move on. A few more frames let the last tick's text through.
     */
    protected static void pass(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        frames((int) (millis / 16) + 3);
    }

    /**
     * Moves the main looper's clock on frame by frame and runs the ticks and frames due meanwhile:
     * one long step would run an animation's first frame only. No real time passes.
     */
    protected static void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A list's row, once the frames have laid the list out and its animations ended. */
    protected static View row(RecyclerView list, int position) {
        frames(32);
        for (int i = 0; i < 20 && list.isAnimating(); i++) {
            frames(6);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The time a split or lap row shows, selected or not. */
    protected static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        TextView shown = row.findViewById(R.id.text_view_time_move_deselected);
        if (shown == null || shown.getVisibility() != View.VISIBLE) {
            shown = row.findViewById(R.id.text_view_time_move_selected);
        }
        return shown.getText().toString();
    }

    protected static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        AppHost.settle();
        frames(3);
    }

    /** Starts the clock and records a split after each of the given gaps. */
    protected void startWithSplitsAfter(long... gaps) {
        click(R.id.btn_over_1);
        for (long gap : gaps) {
            pass(gap);
            click(R.id.btn_over_1);
        }
    }

    protected void startWithSplits(int splits) {
        long[] gaps = new long[splits];
        Arrays.fill(gaps, 20);
        startWithSplitsAfter(gaps);
    }
}
