package app.race.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.race.opponent.Opponent;
import app.race.recall.RaceMatchRecallFragmentTest;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The match race with a racers list (21), opened with navigateTo(21). */
@RunWith(RobolectricTestRunner.class)
public class RaceMatchFragmentTest {

    private MainActivity activity;
    private SplitsViewModel vm;

    @Before
    public void setUp() {
        RaceMatchRecallFragmentTest.seedMatch();
        activity = AppHost.start();
        vm = activity.viewModel;
        ShadowChoreographer.setPaused(true);
        activity.navigateTo(21);
        AppHost.settle();
    }

    @After
    public void tearDown() {
        AppHost.reset();
    }

    private static void pass(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void tapRacer(int position) {
        pass(500);
        RecyclerView racers = activity.findViewById(R.id.recycler_view_opponents_recall);
        racers.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.settle();
    }

    @Test
    public void theLapButtonStartsTheClockThenRecordsSplits() {
        assertTrue(AppHost.screen(activity) instanceof RaceMatchFragment);
        AppHost.click(activity, R.id.btn_over_1);
        assertTrue(vm.currentSplit.isCountingUp());
        assertEquals(1, vm.sessionSplits.size());
        pass(30);
        AppHost.click(activity, R.id.btn_over_1);
        assertEquals(1, vm.sessionTimes.size());
        assertTrue(vm.sessionTimes.get(0).time >= 30);

        activity = AppHost.restart();
        assertEquals(1, activity.viewModel.sessionTimes.size());
    }

    @Test
    public void aRacerTapWhileRunningGivesItALapAndMovesItLast() {
        AppHost.click(activity, R.id.btn_over_1);
        pass(40);
        tapRacer(0);
        assertEquals(1, vm.timeLaps.size());
        Opponent ann = (Opponent) vm.athleteTeams.get(1);
        assertEquals("Ann", ann.label);
        assertEquals(ann.number, vm.timeLaps.get(0).rank);
        assertTrue(vm.timeLaps.get(0).time >= 40);
        pass(500);
        RecyclerView racers = activity.findViewById(R.id.recycler_view_opponents_recall);
        TextView last = racers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_view_opponent_name);
        assertEquals("Ann", last.getText().toString());
    }
}
