/*
 * Robolectric tests for the Players screen. Each test writes player rows straight into the Room
 * database, starts the app and reaches Players through the drawer. It then taps row boxes, types
 * into the field and clicks the buttons under the list, checking row texts, selection flags, drawn
 * marks, button icons and the hint. The row, tap, type, field, marks and hint helpers come from
 * ManagerTestBase, and navigation and clicks come from AppHost. Seeding has to finish before
 * AppHost.start. Tests that call AppHost.restart and read viewModel.events check that a rename or
 * deletion outlasts the running activity.
 */
package app.ui.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.db.player.PlayerDaoImpl;
import app.race.entry.RaceEntry;
import app.race.model.race.Race;
import app.race.solo.RaceSoloFragment;
import app.results.ObjectResultsFragment;
import app.ui.ManagerTestBase;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The players manager (navigateTo(3)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class PlayersManagerTest extends ManagerTestBase {

    /** The app, on Players, on players as a stored race leaves them: player_id 1, 2, ... in the order given. */
    private static MainActivity open(String... names) {
        // The database is opened, filled and closed before AppHost.start, so the first load of the
        // activity already finds these players. Ids count from 1, so for open("Ann", "Bob") Ann
        // gets player_id 1 and Bob gets 2.
        AppRoomDatabase db = AppHost.openDatabase();
        for (int i = 0; i < names.length; i++) {
            ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(i + 1, false, names[i], null, null));
        }
        db.close();
        return open(AppHost.start());
    }

    /**
     * Overload for an activity that is already running, used after AppHost.restart because the
     * fresh activity has to be taken back to Players.
     */
    private static MainActivity open(MainActivity activity) {
        return AppHost.drawer(activity, R.id.navigate_players);
    }

    /**
     * Reads the selection from viewModel.events in list order, so it checks model state apart from
     * what the rows draw; marks() checks the drawn icons.
     */
    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (RaceEntry player : activity.viewModel.events) {
            flags.add(player.selected);
        }
        return flags;
    }

    @Test
    public void listsThePlayersOfStoredRaces() {
        MainActivity activity = open("Ann", "Bob");
        assertEquals(List.of("Ann", "Bob"), rows(activity));
    }

    @Test
    public void renamesTheSelectedPlayerByTyping() {
        MainActivity activity = open("Ann", "Bob");
        // The editor box of row 1 selects Bob alone, and the trailing "\n" commits the typed name
        // to that one player.
        tap(activity, 1, R.id.editor_box_click);
        type(activity, "Robert\n");
        assertEquals(List.of("Ann", "Robert"), rows(activity));
        // a name of only spaces changes nothing
        type(activity, "  \n");
        assertEquals(List.of("Ann", "Robert"), rows(activity));

        // A fresh activity still holds "Robert" at index 1, so the rename was stored and not only
        // shown.
        activity = AppHost.restart();
        assertEquals("Robert", activity.viewModel.events.get(1).name);
    }

    @Test
    public void theEditorBoxSelectsOneAlone() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // A second editor-box tap moves the selection rather than adding to it. Only the lone
        // selected row draws ic_btn_view, and unselected rows draw no mark (0).
        tap(activity, 0, R.id.editor_box_click);
        tap(activity, 1, R.id.editor_box_click);
        assertEquals(List.of(false, true, false), selected(activity));
        assertEquals(List.of(0, R.drawable.ic_btn_view, 0), marks(activity));
    }

    @Test
    public void theSelectorBoxTogglesOne() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // Selector boxes toggle without clearing other rows. With two selected, both draw the
        // check mark.
        tap(activity, 1, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        assertEquals(List.of(false, true, true), selected(activity));
        assertEquals(List.of(0, R.drawable.ic_btn_check_mark, R.drawable.ic_btn_check_mark), marks(activity));
        // Untoggling Bob leaves Cid as the only selected row, and its mark changes from the check
        // mark to ic_btn_view. The mark therefore depends on how many rows are selected.
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(List.of(false, false, true), selected(activity));
        assertEquals(List.of(0, 0, R.drawable.ic_btn_view), marks(activity));
    }

    @Test
    public void selectsAllAndDeselectsAll() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // With some rows selected, btn_under_1 shows the select-all icon. One click selects all
        // three and shows deselect-all. A second click clears every row and shows the stopwatch
        // icon.
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(R.drawable.ic_btn_select_all_checkbox, AppHost.icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, AppHost.icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));
    }

    @Test
    public void sortsAToZAndZToA() {
        // The names are seeded out of order so that the three states differ: stored order Bob,
        // Cid, Ann; A to Z gives Ann, Bob, Cid; Z to A gives Cid, Bob, Ann.
        MainActivity activity = open("Bob", "Cid", "Ann");
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, AppHost.icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Cid", "Bob", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, AppHost.icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletesTheSelectedPlayers() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // Rows 0 and 2 (Ann and Cid) are selected, so btn_under_6 leaves only Bob. After the
        // restart the model holds exactly one player.
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(List.of("Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals(1, activity.viewModel.events.size());
        assertEquals("Bob", activity.viewModel.events.get(0).name);
    }

    @Test
    public void goesBackToTheCurrentRace() {
        MainActivity activity = open("Ann");
        // With nothing selected, btn_under_1 goes to the current race instead of selecting all.
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }

    @Test
    public void opensTheResultsOfTheSelectedPlayer() {
        MainActivity activity = open("Ann", "Bob");
        // Bob is selected alone before btn_under_4, which opens that player's results.
        tap(activity, 1, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertTrue(AppHost.screen(activity) instanceof ObjectResultsFragment);
    }

    @Test
    public void theKeyboardArrowHidesTheKeyboard() {
        MainActivity activity = open("Ann");
        // The soft keyboard is raised on the name field, and the extra indicator then shows a down
        // arrow. Clicking it is checked through Robolectric's InputMethodManager shadow.
        AppHost.keyboardUp(activity, field(activity));
        assertEquals(R.drawable.ic_btn_arrow_down, AppHost.icon(activity, R.id.btn_extra_indicator));

        AppHost.click(activity, R.id.btn_extra_indicator);
        assertFalse(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void theHintFollowsHowManyAreSelected() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // The hint reads "Select Player" with none selected, the player's name with one, and "2
        // Players Selected" with two. It reads "Select Player" again once both are cleared.
        assertEquals("Select Player", hint(activity));
        tap(activity, 1, R.id.editor_box_click);
        assertEquals("Bob", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        assertEquals("2 Players Selected", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("Select Player", hint(activity));
    }

    @Test
    public void sortingGoesBackToUnsortedOnlyWithANewStart() {
        // Three clicks go unsorted, then A to Z, then Z to A, then A to Z again, never back to
        // unsorted. Only a restart brings back the stored order Bob, Cid, Ann and the unsorted
        // icon.
        MainActivity activity = open("Bob", "Cid", "Ann");
        AppHost.click(activity, R.id.btn_under_2);
        AppHost.click(activity, R.id.btn_under_2);
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(List.of("Bob", "Cid", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletingTheLastPlayerLeavesAnEmptyList() {
        // Deleting the only player empties the list, switches the hint to "Add Player" and leaves
        // btn_under_6 with no icon (0). The restart shows that the deletion was stored.
        MainActivity activity = open("Ann");
        tap(activity, 0, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(rows(activity).isEmpty());
        assertEquals("Add Player", hint(activity));
        assertEquals(0, AppHost.icon(activity, R.id.btn_under_6));

        activity = AppHost.restart();
        assertTrue(activity.viewModel.events.isEmpty());
    }

    @Test
    public void aNameTypedWithoutOneSelectedIsDropped() {
        MainActivity activity = open("Ann", "Bob");
        // With no player selected, the typed name is cleared from the field and nothing is
        // renamed. The same happens with two selected, and the restart confirms the stored names
        // are unchanged.
        type(activity, "Zed\n");
        assertEquals("", field(activity).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Zed\n");
        assertEquals("", field(activity).getText().toString());
        assertEquals(List.of("Ann", "Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals("Ann", activity.viewModel.events.get(0).name);
        assertEquals("Bob", activity.viewModel.events.get(1).name);
    }
}
