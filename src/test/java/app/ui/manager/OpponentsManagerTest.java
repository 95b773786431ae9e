package app.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.lap.LapActiveDaoImpl;
import app.db.player.PlayerDaoImpl;
import app.db.race.RaceActiveDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.dao.opponent.OpponentDao;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.race.Race;
import app.race.model.result.RaceResult;
import app.race.model.splits.ActiveSplit;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.recall.RaceMatchRecallFragment;
import app.race.solo.RaceSoloFragment;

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

/** The opponents manager (navigateTo(4)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class OpponentsManagerTest {

    private static final int RACE = 4;

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /** Race 4 with its clock and these opponents, numbered 1, 2, ... in the order given. */
    private static void seedOpponents(String... names) {
        AppRoomDatabase db = AppHost.openDatabase();
        ((RaceActiveDaoImpl) db.raceActiveDao()).__insertionAdapterOfMember.insert(new Member(RACE, "Heat 4", true));
        ((ClockStateDao2) db.clockStateDao()).insertionAdapter.insert(new ActiveSplit(RACE, 0L, 0L));
        for (int i = 0; i < names.length; i++) {
            ((OpponentDao) db.athleteDao()).insertionAdapter.insert(new Move(RACE, i + 1, -1, names[i]));
        }
        db.close();
    }

    private static MainActivity open(String... names) {
        seedOpponents(names);
        return reopen(AppHost.start());
    }

    private static MainActivity reopen(MainActivity activity) {
        activity.navigateTo(4);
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
        for (OpponentInfo opponent : activity.viewModel.athleteTeams) {
            flags.add(((Opponent) opponent).finished);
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

    private static String hint(MainActivity activity) {
        return String.valueOf(((EditText) activity.findViewById(R.id.edit_text_view)).getHint());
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
    public void listsTheOpponentsOfTheCurrentRace() {
        MainActivity activity = open("Ann", "Bob");
        assertEquals(List.of("Ann", "Bob"), rows(activity));
    }

    @Test
    public void plusAddsAnOpponentAndSelectsIt() {
        MainActivity activity = open("Ann", "Bob");
        AppHost.click(activity, R.id.btn_under_3);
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

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Zoe"), labels(activity));
    }

    @Test
    public void theEditorBoxSelectsOneAlone() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.editor_box_click);
        tap(activity, 1, R.id.editor_box_click);
        assertEquals(List.of(false, true, false), selected(activity));
        assertEquals(List.of(0, R.drawable.ic_btn_edit, 0), marks(activity));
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
        assertEquals(List.of(0, 0, R.drawable.ic_btn_edit), marks(activity));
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
    public void sortsAToZThenZToAThenByStanding() {
        seedOpponents("Bob", "Cid", "Ann");
        AppRoomDatabase db = AppHost.openDatabase();
        long[] lapTimes = {3000, 9000, 5000};
        for (int i = 0; i < lapTimes.length; i++) {
            ((LapActiveDaoImpl) db.lapActiveDao()).insert(new RaceResult(RACE, i + 1, i + 1, lapTimes[i]));
        }
        db.close();
        MainActivity activity = reopen(AppHost.start());
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));

        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Cid", "Bob", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, icon(activity, R.id.btn_under_2));
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Bob", "Ann", "Cid"), rows(activity));
        assertEquals(R.drawable.ic_btn_next_up, icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletesTheSelectedOpponents() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 2, R.id.selector_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertEquals(List.of("Bob"), rows(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Bob"), labels(activity));
    }

    @Test
    public void minusSelectsTheLastOpponentThenRemovesIt() {
        MainActivity activity = open("Ann", "Bob", "Cid");
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(List.of(false, false, true), selected(activity));
        AppHost.click(activity, R.id.btn_under_4);
        assertEquals(List.of("Ann", "Bob"), rows(activity));
        assertEquals(List.of(false, true), selected(activity));

        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Bob"), labels(activity));
    }

    @Test
    public void goesBackToTheCurrentRace() {
        MainActivity activity = open("Ann");
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceMatchRecallFragment);
    }

    @Test
    public void addsAPlayerAsAnOpponentThroughTheDialog() {
        AppRoomDatabase db = AppHost.openDatabase();
        ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(7, false, "Pia", null, null));
        ((PlayerDaoImpl) db.playerDao()).insertPlayer(new Race(8, false, "Quin", null, null));
        db.close();
        MainActivity activity = open("Ann");

        AppHost.click(activity, R.id.btn_under_5);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView players = dialog.getView().findViewById(R.id.recycler_view_transfer_list);
        players.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        players.layout(0, 0, 1000, 1000);
        players.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_transfer_object).performClick();
        dialog.getView().findViewById(R.id.button_transfer_add).performClick();
        AppHost.settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(List.of("Ann", "Quin"), rows(activity));
        activity = AppHost.restart();
        assertEquals(List.of("Ann", "Quin"), labels(activity));
        assertEquals(8, activity.viewModel.athletes.get(1).position);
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
        assertEquals("Select Opponent", hint(activity));
        tap(activity, 1, R.id.editor_box_click);
        assertEquals("Bob", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        assertEquals("2 Opponents Selected", hint(activity));
        tap(activity, 2, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("Select Opponent", hint(activity));
    }

    @Test
    public void sortingGoesBackToUnsortedOnlyWithANewStart() {
        MainActivity activity = open("Bob", "Cid", "Ann");
        AppHost.click(activity, R.id.btn_under_2);
        assertEquals(List.of("Ann", "Bob", "Cid"), rows(activity));

        activity = reopen(AppHost.restart());
        assertEquals(List.of("Bob", "Cid", "Ann"), rows(activity));
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));
    }

    @Test
    public void deletingTheLastOpponentMakesTheRaceSolo() {
        MainActivity activity = open("Ann");
        tap(activity, 0, R.id.editor_box_click);
        AppHost.click(activity, R.id.btn_under_6);
        assertTrue(rows(activity).isEmpty());
        assertEquals("Add Opponent", hint(activity));
        assertEquals(0, icon(activity, R.id.btn_under_6));
        AppHost.click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);

        activity = AppHost.restart();
        assertTrue(activity.viewModel.athletes.isEmpty());
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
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
        assertEquals(List.of("Ann", "Bob"), labels(activity));
    }
}
