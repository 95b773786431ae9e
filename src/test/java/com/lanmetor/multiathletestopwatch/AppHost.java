package com.lanmetor.multiathletestopwatch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test host: starts MainActivity as the app starts it, on the app's database file, and drives its
 * views. Tests call {@link #reset()} after each run: the database instance is static and its file
 * outlives the test.
 */
public final class AppHost {

    public static final String DATABASE = "multiathlete_splits_stopwatch_database";

    private AppHost() {
    }

    /** The app's database, opened apart from the app to seed or check rows; close it after use. */
    public static AppRoomDatabase openDatabase() {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class, DATABASE)
                .allowMainThreadQueries().build();
    }

    public static ActivityController<MainActivity> controller;

    /** Starts MainActivity and lets it settle: the main looper idles and the summary load ends. */
    public static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /** A new MainActivity on the same database file, after the first one is gone. */
    public static MainActivity restart() {
        controller.pause().stop().destroy();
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
