package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.lap.LapActiveDaoImpl;
import app.db.race.RaceActiveDaoImpl;
import app.race.active.ActiveRace;
import app.race.dao.ClockStateDao2;
import app.race.dao.opponent.OpponentDao;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.result.RaceResult;
import app.race.model.splits.ActiveSplit;
import app.race.solo.RaceSoloFragment;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;
import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Active Races manager (navigateTo(1)) driven through its own views. */
@RunWith(RobolectricTestRunner.class)
public class ActivesManagerTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /** Races numbered 1, 2, ... with these titles, each with its clock; the first is the current one. */
    private static void seed(String... titles) {
        AppRoomDatabase db = AppHost.openDatabase();
        for (int i = 0; i < titles.length; i++) {
            ((RaceActiveDaoImpl) db.raceActiveDao()).__insertionAdapterOfMember.insert(new Member(i + 1, titles[i], i == 0));
            ((ClockStateDao2) db.clockStateDao()).insertionAdapter.insert(new ActiveSplit(i + 1, 0L, 0L));
        }
        db.close();
    }

    /** The app on the seeded races, on Actives, through the drawer. */
    private static MainActivity open(String... titles) {
        seed(titles);
        return open(AppHost.start());
    }

    private static MainActivity open(MainActivity activity) {
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_race_actives, 0);
        AppHost.settle();
        return activity;
    }

    private static void toCurrentRace(MainActivity activity) {
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigate_current_race, 0);
        AppHost.settle();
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

    private static void tap(MainActivity activity, int position, int box) {
        list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(box).performClick();
        AppHost.settle();
    }

    private static List<Boolean> selected(MainActivity activity) {
        List<Boolean> flags = new ArrayList<>();
        for (ActiveRace race : activity.viewModel.sessions) {
            flags.add(race.done);
        }
        return flags;
    }

    private static EditText field(MainActivity activity) {
        return activity.findViewById(R.id.edit_text_view);
    }

    private static String hint(MainActivity activity) {
        return String.valueOf(field(activity).getHint());
    }

    private static int icon(MainActivity activity, int button) {
        ImageButton view = activity.findViewById(button);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void type(MainActivity activity, String text) {
        field(activity).setText(text);
        AppHost.settle();
    }

    private static void click(MainActivity activity, int button) {
        AppHost.click(activity, button);
    }

    @Test
    public void listsTheRacesWithTheCurrentOneSelected() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        assertEquals(Arrays.asList(true, false, false), selected(activity));
    }

    @Test
    public void plusAddsARaceSelectedAlone() {
        MainActivity activity = open("Cat");
        click(activity, R.id.btn_under_3);
        assertEquals(Arrays.asList("Cat", "Active Race2"), rows(activity));
        assertEquals(Arrays.asList(false, true), selected(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Active Race2"), rows(activity));
    }

    @Test
    public void typingANameWithEnterRenamesTheSelectedRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 1, R.id.editor_box_click);
        type(activity, "Gnu\n");
        assertEquals("Gnu", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Gnu", "Bee"), rows(activity));
    }

    @Test
    public void theEditorBoxSelectsOneRaceWhichBecomesTheCurrentRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 2, R.id.editor_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
        toCurrentRace(activity);
        assertEquals("Bee", activity.viewModel.currentSession.title);

        activity = AppHost.restart();
        assertEquals("Bee", activity.viewModel.currentSession.title);
    }

    @Test
    public void theSelectorBoxTogglesOneRace() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 2, R.id.selector_box_click);
        assertEquals(Arrays.asList(true, false, true), selected(activity));
        tap(activity, 0, R.id.selector_box_click);
        assertEquals(Arrays.asList(false, false, true), selected(activity));
    }

    @Test
    public void theFirstButtonSelectsAllThenDeselectsAll() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        assertEquals(R.drawable.ic_btn_select_all_checkbox, icon(activity, R.id.btn_under_1));
        click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(true, true, true), selected(activity));
        assertEquals(R.drawable.ic_btn_deselect_all_box, icon(activity, R.id.btn_under_1));
        click(activity, R.id.btn_under_1);
        assertEquals(Arrays.asList(false, false, false), selected(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, icon(activity, R.id.btn_under_1));
    }

    @Test
    public void theSecondButtonSortsAToZThenZToA() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        click(activity, R.id.btn_under_1);
        click(activity, R.id.btn_under_1);
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));
        click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, icon(activity, R.id.btn_under_2));
        click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Cat", "Bee", "Ant"), rows(activity));
        assertEquals(R.drawable.ic_btn_alpha_bottom_to_top, icon(activity, R.id.btn_under_2));
        click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));
    }

    @Test
    public void theSixthButtonDeletesTheSelectedRaces() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        tap(activity, 1, R.id.selector_box_click);
        click(activity, R.id.btn_under_6);
        assertEquals(Arrays.asList("Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Bee"), rows(activity));
    }

    @Test
    public void theFirstButtonWithNothingSelectedGoesBackToTheRace() {
        MainActivity activity = open("Cat", "Ant");
        tap(activity, 0, R.id.selector_box_click);
        click(activity, R.id.btn_under_1);
        assertTrue(AppHost.screen(activity) instanceof RaceSoloFragment);
        assertEquals("Cat", activity.viewModel.currentSession.title);
    }

    @Test
    public void theFourthButtonStoresTheSelectedRacesUnderStoresAndPlayers() {
        seed("Cat", "Ant", "Bee");
        AppRoomDatabase db = AppHost.openDatabase();
        ((OpponentDao) db.athleteDao()).insertionAdapter.insert(new Move(1, 1, -1, "Ann"));
        ((OpponentDao) db.athleteDao()).insertionAdapter.insert(new Move(2, 1, -1, "Bob"));
        ((LapActiveDaoImpl) db.lapActiveDao()).__insertionAdapterOfRaceResult.insert(new RaceResult(1, 1, 1, 5000L));
        db.close();
        MainActivity activity = open(AppHost.start());
        tap(activity, 1, R.id.selector_box_click);
        click(activity, R.id.btn_under_4);
        assertEquals(Arrays.asList("Bee"), rows(activity));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Bee"), rows(activity));
        assertEquals(1, activity.viewModel.splits.size());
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
        assertEquals("Cat", hint(activity));
        tap(activity, 1, R.id.selector_box_click);
        assertEquals("2 Active Races Selected", hint(activity));
        click(activity, R.id.btn_under_1);
        assertEquals("3 Active Races Selected", hint(activity));
        click(activity, R.id.btn_under_1);
        assertEquals("Select Active Race", hint(activity));
        tap(activity, 2, R.id.editor_box_click);
        assertEquals("Bee", hint(activity));
    }

    @Test
    public void sortingWaitsForNoSelectionAndEachVisitStartsUnsorted() {
        MainActivity activity = open("Cat", "Ant", "Bee");
        click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
        tap(activity, 0, R.id.selector_box_click);
        click(activity, R.id.btn_under_2);
        assertEquals(Arrays.asList("Ant", "Bee", "Cat"), rows(activity));

        toCurrentRace(activity);
        open(activity);
        tap(activity, 1, R.id.editor_box_click);
        click(activity, R.id.btn_under_1);
        click(activity, R.id.btn_under_1);
        assertEquals(R.drawable.ic_btn_unsorted, icon(activity, R.id.btn_under_2));
        click(activity, R.id.btn_under_2);
        assertEquals(R.drawable.ic_btn_alpha_top_to_bottom, icon(activity, R.id.btn_under_2));

        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Cat", "Ant", "Bee"), rows(activity));
    }

    @Test
    public void deletingTheLastRaceLeavesAnEmptyListAndANewRaceOnReturn() {
        MainActivity activity = open("Cat");
        click(activity, R.id.btn_under_6);
        assertEquals(Arrays.asList(), rows(activity));
        assertEquals("Add Active Race", hint(activity));
        assertEquals(R.drawable.ic_btn_nav_stopwatch, icon(activity, R.id.btn_under_1));

        click(activity, R.id.btn_under_1);
        assertEquals("Active Race2", activity.viewModel.currentSession.title);
        activity = open(AppHost.restart());
        assertEquals(Arrays.asList("Active Race2"), rows(activity));
    }

    @Test
    public void aNameTypedWithNoneOrSeveralSelectedIsDropped() {
        MainActivity activity = open("Cat", "Ant");
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Gnu\n");
        assertEquals("", field(activity).getText().toString());
        tap(activity, 0, R.id.selector_box_click);
        tap(activity, 1, R.id.selector_box_click);
        type(activity, "Gnu");
        assertEquals("", field(activity).getText().toString());
        assertEquals(Arrays.asList("Cat", "Ant"), rows(activity));
    }
}
