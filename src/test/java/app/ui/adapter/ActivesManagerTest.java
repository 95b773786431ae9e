/*
 * Checks the Active Races manager by tapping its rows and bottom buttons. The open helpers write
 * numbered races into the database, with the first one current, close it, start the app and go to
 * the manager through the drawer. The selected helper reads each race's selected flag from the
 * view model in list order. Many tests restart the app to show that a change was stored. The first
 * button, the sort button, the hint and the name field all depend on how many races are selected.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.lap.LapActiveDaoImpl;
import app.race.active.ActiveRace;
import app.race.model.result.RaceResult;
import app.race.recall.RaceMatchRecallFragment;
import app.race.solo.RaceSoloFragment;
import app.ui.ManagerTestBase;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Active Races manager (navigateTo(1)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class ActivesManagerTest extends ManagerTestBase {

    /** The app, on Actives, on races numbered 1, 2, ... with these titles; the first is the current one. */
    private static MainActivity open(String... titles) {
        // The races are written and the database is closed before the app is started.
        AppRoomDatabase db = AppHost.openDatabase();
        for (int i = 0; i < titles.length; i++) {
            AppHost.addRace(db, i + 1, titles[i], i == 0);
        }
        db.close();
        return open(AppHost.start());
    }

    private static MainActivity open(MainActivity activity) {
        return AppHost.drawer(activity, R.id.navigation_race_actives);
    }

    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (ActiveRace race : activity.viewModel.sessions) {
            flags.add(race.selected);
        }
        return flags;
    }

    @Test
    public void listsTheRacesWithTheCurrentOneSelected() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        // Only the current race starts selected.
        assertEquals(Arrays.asList(true, false, false), selected(activity));
    }

    @Test
    public void plusAddsARaceSelectedAlone() {
        MainActivity activity = open("Cat");
        AppHost.click(activity, R.id.btn_under_3);
        // The new race takes the name Active Race2 and the selection moves to it alone.
        assertEquals(Arrays.asList("Cat", "Active Race2"), rows(activity));
        assertEquals(Arrays.asList(false, true), selected(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Active Race2"), rows(activity));
    }

    @Test
    public void typingANameWithEnterRenamesTheSelectedRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 1, R.id.editor_box_click);
        // The newline ends the name: the field keeps "Gnu" and the selected row is renamed.
        type(activity, "Gnu\n");
        assertEquals("Gnu", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));
        // a name of only spaces changes nothing
        type(activity, "  \n");
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));
    }

    @Test
    public void theEditorBoxSelectsOneRaceWhichBecomesTheCurrentRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 2, R.id.editor_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
        // Opening the current race from the drawer shows that the race picked here became the
        // current session.
        AppHost.drawer(activity, R.id.navigate_current_race);
        assertEquals("Bee", activity.viewModel.currentSession.title);

        activity = AppHost.restart();
        assertEquals("Bee", activity.viewModel.currentSession.title);
    }

    /** The drawer's current race, after a pick here, opens the screen that fits the picked race. */
    @Test
    public void theDrawersCurrentRaceFollowsThePickedRace() {
        AppRoomDatabase db = AppHost.openDatabase();
        // Heat B has the opponents Ann and Bob; Active Race1 has none.
        AppHost.addRace(db, 1, "Heat B", true, "Ann", "Bob");
        AppHost.addRace(db, 2, "Active Race1", false);
        db.close();
        MainActivity activity = open(AppHost.start());
        tap(activity, 1, R.id.editor_box_click);
        AppHost.drawer(activity, R.id.navigate_current_race);
        // The race with no opponents opens the solo screen.
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals("Active Race1", activity.viewModel.currentSession.title);

        // Picking Heat B again opens the match recall screen, and its two athletes are loaded.
        tap(open(activity), 0, R.id.editor_box_click);
        AppHost.drawer(activity, R.id.navigate_current_race);
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
        assertEquals(2, activity.viewModel.athletes.size());
    }

    @Test
    public void theSelectorBoxTogglesOneRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 2, R.id.selector_box_click);
        // Cat starts selected as the current race, so selecting Bee leaves two selected, and the
        // next tap on Cat clears only Cat.
        assertEquals(Arrays.asList(true, false, true), selected(activity));
        tap(activity, 0, R.id.selector_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
    }

    @Test
    public void theFirstButtonSelectsAllThenDeselectsAll() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals(R.drawable.ic_btn_select_all_checkbox, AppHost.icon(activity, R.id.btn_under_1));
        // The first button's icon tells the next step: select all, then deselect all. With nothing
        // selected, it shows the stopwatch icon, which leads back to the race.
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, AppHost.icon(activity, R.id.btn_under_1));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));
    }

    @Test
    public void theSecondButtonSortsAToZThenZToA() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Select all and then deselect all clears the starting selection of Cat, because sorting
        // waits for no selection.
        AppHost.click(activity, R.id.btn_under_1);
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
        // Each tap moves the sort on: unsorted, then A to Z, then Z to A, then A to Z again.
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Cat", "Bee", "Ant"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));
    }

    @Test
    public void theSixthButtonDeletesTheSelectedRaces() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Cat is already selected as the current race, so this tap adds Ant, and both are deleted,
        // leaving Bee.
        tap(activity, 1, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(Arrays.asList("Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Bee"), rows(activity));
    }

    @Test
    public void theFirstButtonWithNothingSelectedGoesBackToTheRace() {
        MainActivity activity = open("Cat", "Ant");
        tap(activity, 0, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals("Cat", activity.viewModel.currentSession.title);
    }

    @Test
    public void theFourthButtonStoresTheSelectedRacesUnderStoresAndPlayers() {
        // Three races and one result row are written before the app starts. Cat and Ant each have
        // one opponent, and Bee has none.
        AppRoomDatabase db = AppHost.openDatabase();
        AppHost.addRace(db, 1, "Cat", true, "Ann");
        AppHost.addRace(db, 2, "Ant", false, "Bob");
        AppHost.addRace(db, 3, "Bee", false);
        ((LapActiveDaoImpl) db.lapActiveDao()).__insertionAdapterOfRaceResult.insert(new RaceResult(1, 1, 1, 5000L));
        db.close();
        MainActivity activity = open(AppHost.start());
        // Selecting Ant adds it to the already selected Cat, so the fourth button moves both out
        // of Actives.
        tap(activity, 1, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Bee"), rows(activity));
        // After restart, the view model's splits hold one entry.
        assertEquals(1, activity.viewModel.splits.size());
        // Screen 2 lists the stored races and screen 3 the players; the opponents of both stored
        // races appear as players.
        activity.navigateTo(2);
        AppHost.settle();
        assertEquals(Arrays.asList("Cat", "Ant"), rows(activity));
        activity.navigateTo(3);
        AppHost.settle();
        assertEquals(Arrays.asList("Ann", "Bob"), rows(activity));
    }

    @Test
    public void theHintFollowsTheSelection() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // With one race selected, the hint is its title. With several, it gives the count; with
        // none, it asks for a pick.
        assertEquals("Cat", hint(activity));
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("2 Active Races Selected", hint(activity));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals("3 Active Races Selected", hint(activity));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals("Select Active Race", hint(activity));
        tap(activity, 2, R.id.editor_box_click);
        assertEquals("Bee", hint(activity));
    }

    @Test
    public void sortingWaitsForNoSelectionAndEachVisitStartsUnsorted() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Cat is still selected, so this sort tap changes nothing.
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        // This tap clears Cat, so the next sort tap works.
        tap(activity, 0, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));

        // A visit elsewhere and back restores the unsorted state, as the sort icon after the next
        // clear shows.
        AppHost.drawer(activity, R.id.navigate_current_race);
        open(activity);
        tap(activity, 1, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_1);
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, AppHost.icon(activity, R.id.btn_under_2));

        // The order on disk is unchanged, so sorting only reorders the view.
        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
    }

    @Test
    public void deletingTheLastRaceLeavesAnEmptyListAndANewRaceOnReturn() {
        MainActivity activity = open("Cat");
        AppHost.click(activity, R.id.btn_under_6);
        // Deleting the only race empties the list. The hint asks for a new race, and the first
        // button turns to the stopwatch icon.
        assertEquals(Arrays.asList(), rows(activity));
        assertEquals("Add Active Race", hint(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));

        // Going back with no race left makes a new current race, Active Race2.
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals("Active Race2", activity.viewModel.currentSession.title);
        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Active Race2"), rows(activity));
    }

    @Test
    public void aNameTypedWithNoneOrSeveralSelectedIsDropped() {
        MainActivity activity = open("Cat", "Ant");
        // This tap clears Cat, so no race is selected and the typed name is dropped and the field
        // cleared.
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Gnu\n");
        assertEquals("", field(activity).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        // With two races selected, the text is cleared even without a newline.
        type(activity, "Gnu");
        assertEquals("", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Ant"), rows(activity));
    }
}
