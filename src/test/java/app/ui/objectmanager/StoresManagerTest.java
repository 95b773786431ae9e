/*
 * Robolectric tests for the Race Stores screen, which follow the same pattern as the Players
 * tests. Stored races are written straight into the Room database and the app is started. Stores
 * is reached through the drawer, and the screen is driven through row boxes, the text field and
 * the buttons under the list. Assertions read row captions, the selected flags in viewModel.runs,
 * button icons and the hint. Restart checks confirm that renames, deletions and the stored order
 * outlast the activity.
 */
package app.ui.objectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.db.race.RaceStoreDaoImpl;
import app.race.model.team.Team;
import app.race.solo.RaceSoloFragment;
import app.race.summary.RaceSummary;
import app.stopwatch.splits.ui.manager.stores.StoresManagerFragment;
import app.ui.ManagerTestBase;
import app.ui.results.ResultsFragment;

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

/** The Race Stores manager (navigateTo(2)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class StoresManagerTest extends ManagerTestBase {

    /** The app on stored races numbered 1, 2, ... with these captions, on Stores, through the drawer. */
    private static MainActivity open(String... captions) {
        // The database is filled and closed before AppHost.start, so the first load finds the
        // stored races. Ids count from 1 in caption order, and no sorting is applied, so rows
        // appear in that order.
        AppRoomDatabase db = AppHost.openDatabase();
        for (int i = 0; i < captions.length; i++) {
            ((RaceStoreDaoImpl) db.raceStoreDao()).__insertionAdapterOfActive.insert(new Team(i + 1, captions[i], false));
        }
        db.close();
        return open(AppHost.start());
    }

    /**
     * Overload for an already running activity. After a restart, or after leaving Stores, the
     * screen has to be opened again through the drawer.
     */
    private static MainActivity open(MainActivity activity) {
        return AppHost.drawer(activity, R.id.navigate_race_stores);
    }

    /**
     * Collects the selected flag of each RaceSummary in viewModel.runs in list order, independent
     * of what the rows draw.
     */
    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (RaceSummary run : activity.viewModel.runs) {
            flags.add(run.selected);
        }
        return flags;
    }

    @Test
    public void listsTheStoredRaces() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Rows keep insertion order (Cat, Ant, Bee), not alphabetical order, and nothing starts
        // selected.
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        assertEquals(Arrays.asList(false, false, false), selected(activity));
    }

    @Test
    public void typingANameWithEnterRenamesTheSelectedStore() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // The editor box selects Ant alone, so the typed "Gnu\n" renames that store. The field
        // keeps "Gnu" afterwards.
        tap(activity, 1, R.id.editor_box_click);
        type(activity, "Gnu\n");
        assertEquals("Gnu", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));
        // a name of only spaces changes nothing
        type(activity, "  \n");
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));

        // After a restart and a new visit the renamed caption is still in place, so the rename was
        // stored.
        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));
    }

    @Test
    public void theEditorBoxSelectsOneStore() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // An editor-box tap on another row moves the selection: row 2 becomes selected alone and
        // row 1 is cleared.
        tap(activity, 1, R.id.editor_box_click);
        assertEquals(Arrays.asList(false, true, false), selected(activity));
        tap(activity, 2, R.id.editor_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
    }

    @Test
    public void theSelectorBoxTogglesOneStore() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Selector boxes add rows to the selection, and a second tap on row 0 removes only that
        // row.
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        assertEquals(Arrays.asList(true, false, true), selected(activity));
        tap(activity, 0, R.id.selector_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
    }

    @Test
    public void theFirstButtonSelectsAllThenDeselectsAll() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // With one store selected, btn_under_1 offers select-all. Clicking it selects all three
        // and then offers deselect-all, and the next click clears all and shows the stopwatch
        // icon.
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(R.drawable.ic_btn_select_all_checkbox, AppHost.icon(activity, R.id.btn_under_1));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, AppHost.icon(activity, R.id.btn_under_1));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));
    }

    @Test
    public void theSecondButtonSortsAToZThenZToA() {
        // Sorting cycles A to Z, then Z to A, then A to Z again, without returning to the stored
        // order: Cat, Ant, Bee becomes Ant, Bee, Cat, then Cat, Bee, Ant.
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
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
    public void theSixthButtonDeletesTheSelectedStores() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        // Cat and Bee are selected and deleted, leaving Ant. The restart shows that the deletion
        // was stored.
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(Arrays.asList("Ant"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Ant"), rows(activity));
    }

    @Test
    public void theFirstButtonWithNothingSelectedGoesBackToTheRace() {
        // With nothing selected, btn_under_1 leaves Stores for the current race.
        MainActivity activity = open("Cat");
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }

    @Test
    public void theFourthButtonOpensTheResultsOfOneSelectedStore() {
        MainActivity activity = open("Cat", "Ant");
        // With two stores selected, btn_under_4 stays on Stores. Once row 0 is untoggled and only
        // Ant remains selected, the same click opens the results screen.
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertTrue(AppHost.screen(activity) instanceof StoresManagerFragment);
        tap(activity, 0, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertTrue(AppHost.screen(activity) instanceof ResultsFragment);
    }

    @Test
    public void theHintFollowsTheSelection() {
        // A single selection shows the caption even when it was made with the selector box.
        // Select-all through btn_under_1 raises the count to "3 Race Stores Selected", and the
        // next click returns the hint to "Select Race Store".
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals("Select Race Store", hint(activity));
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("Ant", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        assertEquals("2 Race Stores Selected", hint(activity));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals("3 Race Stores Selected", hint(activity));
        AppHost.click(activity, R.id.btn_under_1);
        assertEquals("Select Race Store", hint(activity));
    }

    @Test
    public void sortingWaitsForNoSelectionAndEachVisitStartsUnsorted() {
        // While Cat is selected the sort click leaves the order unchanged. After Cat is deselected
        // the same click sorts A to Z.
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 0, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        tap(activity, 0, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));

        // Leaving for the race and opening Stores again resets the sort icon to unsorted, so
        // sorting does not carry over between visits.
        AppHost.click(activity, R.id.btn_under_1);
        open(activity);
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, AppHost.icon(activity, R.id.btn_under_2));

        // After a restart the rows show the stored order again, so sorting never reordered the
        // database.
        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
    }

    @Test
    public void deletingTheLastStoreLeavesAnEmptyList() {
        // Deleting the only store empties the list, shows "Add Race Store" and leaves the
        // stopwatch icon on btn_under_1. All three still hold after a restart.
        MainActivity activity = open("Cat");
        tap(activity, 0, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(Arrays.asList(), rows(activity));
        assertEquals("Add Race Store", hint(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList(), rows(activity));
        assertEquals("Add Race Store", hint(activity));
    }

    @Test
    public void aNameTypedWithNoneOrSeveralSelectedIsDropped() {
        MainActivity activity = open("Cat", "Ant");
        // Even without "\n" and with nothing selected, the typed text does not stay in the field.
        // With two selected, a committed name is dropped as well and both captions stay unchanged.
        type(activity, "Gnu");
        assertEquals("", field(activity).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Gnu\n");
        assertEquals("", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Ant"), rows(activity));
    }
}
