/*
 * Checks the opponents manager of a seeded race by tapping its rows and bottom buttons. open seeds
 * opponents, starts the app and goes to the manager through the drawer. The selected and numbers
 * helpers read the view model's athleteTeams as Opponent objects in list order. The labels helper
 * reads athletes, so it can check stored names after a restart without opening the manager again.
 * Unlike Actives, no opponent starts selected. The tests follow the selection marks, hint,
 * sorting, the add and remove buttons, the player transfer dialog and the keyboard arrow.
 */
package app.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.lap.LapActiveDaoImpl;
import app.db.player.PlayerDaoImpl;
import app.race.model.race.Race;
import app.race.model.result.RaceResult;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.recall.RaceMatchRecallFragment;
import app.race.solo.RaceSoloFragment;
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

/** The opponents manager (navigateTo(4)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class OpponentsManagerTest extends ManagerTestBase {

    /** The app, on Opponents, on race 4 with these opponents, numbered 1, 2, ... in the order given. */
    private static MainActivity open(String... names) {
        // The race is seeded before AppHost.start, so the opponents are already loaded at first
        // launch.
        AppHost.seedRace(names);
        return open(AppHost.start());
    }

    private static MainActivity open(MainActivity activity) {
        return AppHost.drawer(activity, R.id.navigation_opponents);
    }

    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (OpponentInfo opponent : activity.viewModel.athleteTeams) {
            flags.add(((Opponent) opponent).selected);
        }
        return flags;
    }

    private static List<String> labels(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Opponent opponent : activity.viewModel.athletes) {
            names.add(opponent.label);
        }
        return names;
    }

    @Test
    public void listsTheOpponentsOfTheCurrentRace() {
        MainActivity activity = open("Ann", "Bob");
        assertEquals(List.of("Ann", "Bob"), rows(activity));
    }

    @Test
    public void plusAddsAnOpponentAndSelectsIt() {
        MainActivity activity = open("Ann", "Bob");
        AppHost.click(activity, R.id.btn_under_3);
        // The new opponent is named by its place, Opponent #3, and becomes the only selected one.
        assertEquals(List.of("Ann", "Bob", "Opponent #3"), rows(activity));
        assertEquals(List.of(false, false, true), selected(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Bob", "Opponent #3"), labels(activity));
    }

    @Test
    public void renamesTheSelectedOpponentByTyping() {
        MainActivity activity = open("Ann", "Bob");
        tap(activity, 1, R.id.editor_box_click);
        type(activity, "Zoe\n");
        assertEquals(List.of("Ann", "Zoe"), rows(activity));
        // a name of only spaces changes nothing
        type(activity, "  \n");
        assertEquals(List.of("Ann", "Zoe"), rows(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Zoe"), labels(activity));
    }

    @Test
    public void theEditorBoxSelectsOneAlone() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.editor_box_click);
        tap(activity, 1, R.id.editor_box_click);
        assertEquals(List.of(false, true, false), selected(activity));
        // An editor tap clears the other rows, and the selected row shows the edit icon;
        // unselected rows show no icon (0).
        assertEquals(List.of(0, R.drawable.ic_btn_edit, 0), marks(activity));
    }

    @Test
    public void theSelectorBoxTogglesOne() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 1, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        assertEquals(List.of(false, true, true), selected(activity));
        // With two opponents selected, each shows a check mark.
        assertEquals(List.of(0, R.drawable.ic_btn_check_mark, R.drawable.ic_btn_check_mark), marks(activity));
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(List.of(false, false, true), selected(activity));
        // Once only one is selected, its mark turns from a check mark to the edit icon.
        assertEquals(List.of(0, 0, R.drawable.ic_btn_edit), marks(activity));
    }

    @Test
    public void selectsAllAndDeselectsAll() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        // With some but not all selected, the first button still offers select all.
        assertEquals(R.drawable.ic_btn_select_all_checkbox, AppHost.icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, AppHost.icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, AppHost.icon(activity, R.id.btn_under_1));
    }

    @Test
    public void sortsAToZThenZToAThenByStanding() {
        AppHost.seedRace("Bob", "Cid", "Ann");
        AppRoomDatabase db = AppHost.openDatabase();
        // Each time goes with the opponent at the same place in the seed order: Bob 3000, Cid 9000
        // and Ann 5000 ms.
        long[] lapTimes = {3000, 9000, 5000};
        for (int i = 0; i < lapTimes.length; i++) {
            ((LapActiveDaoImpl) db.lapActiveDao()).insert(new RaceResult(4, i + 1, i + 1, lapTimes[i]));
        }
        db.close();
        MainActivity activity = open(AppHost.start());
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Cid", "Bob", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, AppHost.icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        // The third tap orders by standing, from the shortest time up: Bob 3000, Ann 5000, Cid
        // 9000.
        assertEquals(List.of("Bob", "Ann", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_next_up, AppHost.icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletesTheSelectedOpponents() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        // Ann and Cid are selected, so only Bob remains.
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(List.of("Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Bob"), labels(activity));
    }

    @Test
    public void minusSelectsTheLastOpponentThenRemovesIt() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // The first tap only selects the last opponent, Cid.
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(List.of(false, false, true), selected(activity));
        // The second tap removes Cid and moves the selection to the new last, Bob.
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(List.of("Ann", "Bob"), rows(activity));
        assertEquals(List.of(false, true), selected(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Bob"), labels(activity));
    }

    @Test
    public void goesBackToTheCurrentRace() {
        MainActivity activity = open("Ann");
        // With no opponent selected, the first button leads back to the match recall screen.
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
    }

    @Test
    public void addsAPlayerAsAnOpponentThroughTheDialog() {
        // Pia and Quin are stored as players before the app starts.
        AppRoomDatabase db = AppHost.openDatabase();
        ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(7, false, "Pia", null, null));
        ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(8, false, "Quin", null, null));
        db.close();
        MainActivity activity = open("Ann");

        AppHost.click(activity, R.id.btn_under_5);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView players = AppHost.laidOut(dialog.getView().findViewById(R.id.recycler_view_transfer_list));
        // Row 1 of the dialog's list is Quin, whose transfer button marks him for adding.
        players.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_transfer_object).performClick();
        dialog.getView().findViewById(R.id.button_transfer_add).performClick();
        AppHost.settle();

        // After adding, the dialog is gone and Quin follows Ann.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(List.of("Ann", "Quin"), rows(activity));
        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Quin"), labels(activity));
        // The added opponent keeps 8, the number Quin was stored with as a player.
        assertEquals(8, activity.viewModel.athletes.get(1).position);
    }

    @Test
    public void theKeyboardArrowHidesTheKeyboard() {
        MainActivity activity = open("Ann");
        AppHost.keyboardUp(activity, field(activity));
        // With the keyboard up, the extra indicator shows a down arrow.
        assertEquals(R.drawable.ic_btn_arrow_down, AppHost.icon(activity, R.id.btn_extra_indicator));

        AppHost.click(activity, R.id.btn_extra_indicator);
        // Robolectric's InputMethodManager shadow reports whether the soft keyboard is still
        // shown.
        assertFalse(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void theHintFollowsHowManyAreSelected() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        // No opponent starts selected, so the hint asks for a pick.
        assertEquals("Select Opponent", hint(activity));
        tap(activity, 1, R.id.editor_box_click);
        assertEquals("Bob", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        assertEquals("2 Opponents Selected", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        // These taps clear Cid and then Bob, leaving none selected.
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("Select Opponent", hint(activity));
    }

    @Test
    public void sortingGoesBackToUnsortedOnlyWithANewStart() {
        MainActivity activity = open("Bob", "Cid", "Ann");
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));

        activity = open(AppHost.restart());
        // After restart, the original seed order is back and the sort icon reads unsorted again.
        assertEquals(List.of("Bob", "Cid", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_unsorted, AppHost.icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletingTheLastOpponentMakesTheRaceSolo() {
        MainActivity activity = open("Ann");
        tap(activity, 0, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(rows(activity).isEmpty());
        assertEquals("Add Opponent", hint(activity));
        // With nothing left, the sixth button shows no icon.
        assertEquals(0, AppHost.icon(activity, R.id.btn_under_6));
        // A race with no opponents opens the solo screen, both now and after restart.
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);

        activity = AppHost.restart();
        assertTrue(activity.viewModel.athletes.isEmpty());
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }

    @Test
    public void aNameTypedWithoutOneSelectedIsDropped() {
        MainActivity activity = open("Ann", "Bob");
        // With none selected, the name and its newline are dropped and the field cleared.
        type(activity, "Zed\n");
        assertEquals("", field(activity).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        // With two selected, the name is dropped as well, and the stored labels stay as they were.
        type(activity, "Zed\n");
        assertEquals("", field(activity).getText().toString());
        assertEquals(List.of("Ann", "Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Bob"), labels(activity));
    }
    @Test
    public void sortingKeepsEachOfTwoOpponentsWithOneName() {
        // The opponents are numbered 1 Ann, 2 Bob, 3 Ann, so two opponents share one name.
        MainActivity activity = open("Ann", "Bob", "Ann");
        AppHost.click(activity, R.id.btn_under_2);
        // A to Z keeps both Anns, with number 1 before number 3.
        assertEquals(List.of(1, 3, 2), numbers(activity));
        AppHost.click(activity, R.id.btn_under_2);
        // Z to A puts Bob first but still keeps the two Anns in number order, so it is not a plain
        // reversal of the A to Z order.
        assertEquals(List.of(2, 1, 3), numbers(activity));
    }

    private static List<Integer> numbers(MainActivity activity) {
        List<Integer> numbers = new ArrayList<>();
        for (OpponentInfo opponent : activity.viewModel.athleteTeams) {
            // Numbers, not names, tell apart the two opponents that share a name.
            numbers.add(((Opponent) opponent).number);
        }
        return numbers;
    }
}
