package com.lanmetor.multiathletestopwatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.db.race.RaceActiveDaoImpl;
import app.race.dao.ClockStateDao2;
import app.race.dao.opponent.OpponentDao;
import app.race.model.member.Member;
import app.race.model.move.Move;
import app.race.model.splits.ActiveSplit;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Test host: starts MainActivity as the app starts it, on the app's database file, and drives its
 * views. Tests call {@link #reset()} after each run: the database instance is static and its file
 * outlives the test.
 */
public final class AppHost {

    public static final String DATABASE = "multiathlete_splits_stopwatch_database";

    private AppHost() {
    }

    /**
     * The app's database, built as SplitsViewModel builds it and opened apart from the app to seed
     * or check rows; close it after use.
     */
    public static AppRoomDatabase openDatabase() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class, DATABASE)
                .addMigrations(AppRoomDatabase.FIRST_MIGRATION, AppRoomDatabase.SECOND_MIGRATION,
                        AppRoomDatabase.THIRD_MIGRATION)
                .allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    /** An active race with its idle clock and these opponents, numbered 1, 2, ... in the order given. */
    public static void addRace(AppRoomDatabase db, int number, String title, boolean current, String... opponents) {
        ((RaceActiveDaoImpl) db.raceActiveDao()).__insertionAdapterOfMember.insert(new Member(number, title, current));
        ((ClockStateDao2) db.clockStateDao()).insertionAdapter.insert(new ActiveSplit(number, 0L, 0L));
        for (int i = 0; i < opponents.length; i++) {
            ((OpponentDao) db.athleteDao()).insertionAdapter.insert(new Move(number, i + 1, -1, opponents[i]));
        }
    }

    /** Seeds race 4, "Heat 4", as the current race, with these opponents. */
    public static void seedRace(String... opponents) {
        AppRoomDatabase db = openDatabase();
        addRace(db, 4, "Heat 4", true, opponents);
        db.close();
    }

    public static ActivityController<MainActivity> controller;

    private static final List<MainActivity> started = new ArrayList<>();

    /** Starts MainActivity and lets it settle: the main looper idles and the summary load ends. */
    public static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller.get());
        settle();
        return controller.get();
    }

    /** A new MainActivity on the same database file, after the first one is gone. */
    public static MainActivity restart() {
        // MainActivity.onDestroy forgets AppRoomDatabase.INSTANCE: keep it, so that it is closed.
        AppRoomDatabase database = AppRoomDatabase.INSTANCE;
        controller.pause().stop().destroy();
        AppRoomDatabase.INSTANCE = database;
        closeDatabase();
        return start();
    }

    public static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }

    public static void longClick(MainActivity activity, int id) {
        activity.findViewById(id).performLongClick();
        settle();
    }

    /** Picks the drawer item, as the navigation view does, and lets the screen settle. */
    public static MainActivity drawer(MainActivity activity, int item) {
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        settle();
        return activity;
    }

    /**
     * The list laid out: frames wait on the main looper's clock, which settle() leaves alone, so a
     * list changed since the last frame may not show its rows yet.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list;
    }

    /** The texts of the view of that id in each row of the list, in order. */
    public static List<String> texts(MainActivity activity, int list, int id) {
        RecyclerView view = laidOut(activity.findViewById(list));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks the view of that id in the list's row at that position (the row itself when id is 0). */
    public static void tap(MainActivity activity, int list, int position, int id) {
        View row = laidOut(activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        settle();
    }

    /** The drawable resource the image shows, 0 when it shows none. */
    public static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static int icon(MainActivity activity, int id) {
        return icon((ImageView) activity.findViewById(id));
    }

    /**
     * The soft keyboard comes up over the focused field. Robolectric's visible window frame is the
     * display, so the display shrinks to half the window; the activity reports focus as told.
     */
    public static void keyboardUp(MainActivity activity, EditText field) {
        View root = activity.getWindow().getDecorView();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(root.getHeight() / 2);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
        root.requestLayout();
        settle();
    }

    /** Closes the app's database and forgets it, so the next start opens the file again. */
    public static void closeDatabase() {
        settle();
        if (AppRoomDatabase.INSTANCE != null) {
            AppRoomDatabase.INSTANCE.close();
        }
        AppRoomDatabase.INSTANCE = null;
    }

    /**
     * Closes the database and deletes its file: the files outlive a test. Lifecycle's view-model
     * factory keeps the first test's Application in a static field; forget it too, so that the next
     * test's view model opens its own files.
     */
    public static void reset() {
        // The solo race's slide hint (SlideHintRunner) posts from its own threads 2, 6 and 10 s
        // after the screen opens, into whichever test runs then; with the side pane marked used,
        // its stages do nothing.
        for (MainActivity activity : started) {
            if (activity.viewModel != null) {
                activity.viewModel.initialized = true;
            }
        }
        started.clear();
        closeDatabase();
        RuntimeEnvironment.getApplication().deleteDatabase(DATABASE);
        controller = null;
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
