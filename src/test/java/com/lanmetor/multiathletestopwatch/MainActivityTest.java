/*
 * Drives MainActivity through AppHost under Robolectric. Each test starts the app on the shared
 * database file. It then checks which fragment fills the container, what the view model holds, or
 * what the file holds afterwards. Rows a test needs are seeded before start, because the activity
 * reads the file as it comes up, and tearDown resets the host so the next test begins on an empty
 * file.
 */
package com.lanmetor.multiathletestopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.race.dao.opponent.OpponentDao;
import app.race.recall.RaceMatchRecallFragment;
import app.race.solo.RaceSoloFragment;
import app.stopwatch.splits.ui.manager.actives.ActivesManagerFragment;
import app.stopwatch.splits.ui.manager.athletes.AthletesManagerFragment;
import app.stopwatch.splits.ui.manager.opponents.OpponentsManagerFragment;
import app.stopwatch.splits.ui.manager.stores.StoresManagerFragment;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // reset closes and deletes the database file and clears the view-model factory's static
        // Application; without it the next test would open this test's rows.
        AppHost.reset();
    }

    @Test
    public void startsOnTheSoloRaceWithAFreshDatabase() {
        MainActivity activity = AppHost.start();
        // With nothing seeded the app still ends up holding one session, shown on the solo screen.
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals(1, activity.viewModel.sessions.size());
    }

    @Test
    public void startsOnTheRaceTheDatabaseHolds() {
        // seedRace with no opponents stores race 4, "Heat 4", as the current race, which the view
        // model loads as its current session.
        AppHost.seedRace();
        MainActivity activity = AppHost.start();
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals("Heat 4", activity.viewModel.currentSession.title);
        // The mid-test reset lets the second start open a freshly seeded file; with one opponent
        // the start screen becomes RaceMatchRecallFragment instead.
        AppHost.reset();

        AppHost.seedRace("Ann");
        activity = AppHost.start();
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity activity = AppHost.start();
        Object[][] items = {
                {R.id.navigation_race_actives, ActivesManagerFragment.class},
                {R.id.navigate_race_stores, StoresManagerFragment.class},
                {R.id.navigate_players, AthletesManagerFragment.class},
                {R.id.navigation_opponents, OpponentsManagerFragment.class},
                {R.id.navigate_current_race, RaceSoloFragment.class},
        };
        // Each pick starts from the screen the previous pick left, so the last item checks the way
        // back to the solo race.
        for (Object[] item : items) {
            AppHost.drawer(activity, (Integer) item[0]);
            assertEquals(item[1], AppHost.screen(activity).getClass());
        }
    }

    @Test
    public void backOnOpponentsCommitsATypedName() {
        MainActivity activity = AppHost.start();
        // The test relies on navigateTo(4) reaching the screen that holds btn_under_3 and
        // edit_text_view.
        activity.navigateTo(4);
        AppHost.settle();
        AppHost.click(activity, R.id.btn_under_3);
        assertEquals(1, activity.viewModel.athletes.size());

        ((EditText) activity.findViewById(R.id.edit_text_view)).setText("Ann");
        // The back press must commit the typed name. closeDatabase settles the looper and closes
        // the app's instance, so the write is on the file before a separate connection reads it.
        activity.onBackPressed();
        AppHost.closeDatabase();

        AppRoomDatabase db = AppHost.openDatabase();
        assertEquals("Ann", ((OpponentDao) db.athleteDao()).getByRaceActiveId(activity.viewModel.currentSession.number).get(0).label);
        db.close();
    }

    @Test
    public void theIssueReportHandsAnEmailIntentToTheSystem() {
        MainActivity activity = AppHost.start();
        // No settle is needed: the shadow records the started intent, which getNextStartedActivity
        // returns.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigate_report_issue, 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email intent sits inside the chooser under EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
    }
}
