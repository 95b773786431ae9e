package app.ui.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.player.PlayerDaoImpl;
import app.race.entry.RaceEntry;
import app.race.model.race.Race;
import app.race.solo.RaceSoloFragment;
import app.results.ObjectResultsFragment;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The players manager (navigateTo(3)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class PlayersManagerTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /** Players as a stored race leaves them: player_id 1, 2, ... in the order given. */
    private static void seedPlayers(String... names) {
        AppRoomDatabase db = AppHost.openDatabase();
        for (int i = 0; i < names.length; i++) {
            ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(i + 1, false, names[i], null, null));
        }
        db.close();
    }

    private static MainActivity open(String... names) {
        seedPlayers(names);
        MainActivity activity = AppHost.start();
        activity.navigateTo(3);
        AppHost.settle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_managed_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    private static List<String> rows(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_item_name)).getText().toString());
        }
        return names;
    }

    /** The selector icon of each row, 0 where it has none. */
    private static List<Integer> marks(MainActivity activity) {
        RecyclerView list = list(activity);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageButton mark = list.getChildAt(i).findViewById(R.id.image_button_selector);
            icons.add(mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    private static void tap(MainActivity activity, int position, int box) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(box).performClick();
        AppHost.settle();
    }

    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (RaceEntry player : activity.viewModel.events) {
            flags.add(player.ready);
        }
        return flags;
    }

    private static String hint(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.edit_text_view)).getHint().toString();
    }

    private static int icon(MainActivity activity, int button) {
        ImageButton view = activity.findViewById(button);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void type(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_text_view)).setText(text);
        AppHost.settle();
    }

    @Test
    public void listsThePlayersOfStoredRaces() {
        MainActivity activity = open("Ann", "Bob");
        assertEquals(List.of("Ann", "Bob"), rows(activity));
    }

    @Test
    public void renamesTheSelectedPlayerByTyping() {
        MainActivity activity = open("Ann", "Bob");
        tap(activity, 1, R.id.editor_box_click);
        type(activity, "Robert\n");
        assertEquals(List.of("Ann", "Robert"), rows(activity));

        activity = AppHost.restart();
        assertEquals("Robert", activity.viewModel.events.get(1).name);
    }

    @Test
    public void theEditorBoxSelectsOneAlone() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.editor_box_click);
        tap(activity, 1, R.id.editor_box_click);
        assertEquals(List.of(false, true, false), selected(activity));
        assertEquals(List.of(0, R.drawable.ic_btn_view, 0), marks(activity));
    }

    @Test
    public void theSelectorBoxTogglesOne() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 1, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        assertEquals(List.of(false, true, true), selected(activity));
        assertEquals(List.of(0, R.drawable.ic_btn_check_mark, R.drawable.ic_btn_check_mark), marks(activity));
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(List.of(false, false, true), selected(activity));
        assertEquals(List.of(0, 0, R.drawable.ic_btn_view), marks(activity));
    }

    @Test
    public void selectsAllAndDeselectsAll() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        assertEquals(R.drawable.ic_btn_select_all_checkbox, icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, icon(activity, R.id.btn_under_1));

        AppHost.click(activity, R.id.btn_under_1);
        assertEquals(List.of(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, icon(activity, R.id.btn_under_1));
    }

    @Test
    public void sortsAToZAndZToA() {
        MainActivity activity = open("Bob", "Cid", "Ann");
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Cid", "Bob", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletesTheSelectedPlayers() {
        MainActivity activity = open("Ann", "Bob", "Cid");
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
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
    }

    @Test
    public void opensTheResultsOfTheSelectedPlayer() {
        MainActivity activity = open("Ann", "Bob");
        tap(activity, 1, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_4);
        assertTrue(AppHost.screen(activity) instanceof ObjectResultsFragment);
    }

    @Test
    public void theKeyboardArrowHidesTheKeyboard() {
        MainActivity activity = open("Ann");
        EditText field = activity.findViewById(R.id.edit_text_view);
        AppHost.keyboardUp(activity, field);
        assertEquals(R.drawable.ic_btn_arrow_down, icon(activity, R.id.btn_extra_indicator));

        AppHost.click(activity, R.id.btn_extra_indicator);
        assertFalse(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void theHintFollowsHowManyAreSelected() {
        MainActivity activity = open("Ann", "Bob", "Cid");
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
        MainActivity activity = open("Bob", "Cid", "Ann");
        AppHost.click(activity, R.id.btn_under_2);
        AppHost.click(activity, R.id.btn_under_2);
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));

        activity = AppHost.restart();
        activity.navigateTo(3);
        AppHost.settle();
        assertEquals(List.of("Bob", "Cid", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletingTheLastPlayerLeavesAnEmptyList() {
        MainActivity activity = open("Ann");
        tap(activity, 0, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(rows(activity).isEmpty());
        assertEquals("Add Player", hint(activity));
        assertEquals(0, icon(activity, R.id.btn_under_6));

        activity = AppHost.restart();
        assertTrue(activity.viewModel.events.isEmpty());
    }

    @Test
    public void aNameTypedWithoutOneSelectedIsDropped() {
        MainActivity activity = open("Ann", "Bob");
        type(activity, "Zed\n");
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_view)).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Zed\n");
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text_view)).getText().toString());
        assertEquals(List.of("Ann", "Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals("Ann", activity.viewModel.events.get(0).name);
        assertEquals("Bob", activity.viewModel.events.get(1).name);
    }
}
