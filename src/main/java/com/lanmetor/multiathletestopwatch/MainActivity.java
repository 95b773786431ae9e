/*
 * Single activity of the stopwatch app: it hosts one fragment container behind a toolbar and a
 * navigation drawer, and swaps screens in that container through navigateTo's numeric ids. On
 * creation it builds the activity-scoped SplitsViewModel, wires the drawer toggle, opens the race
 * fragment matching the view model's race mode, and hands itself to DrawerNavigationListener for
 * menu clicks. Back presses and destruction touch shared state: the opponents manager gets its
 * state reattached, and the static database reference is cleared. sendIssueEmail offers a
 * prefilled issue-report email and then closes the activity.
 */
package com.lanmetor.multiathletestopwatch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.stopwatch.splits.DrawerNavigationListener;
import app.stopwatch.splits.ui.manager.actives.ActivesManagerFragment;
import app.stopwatch.splits.ui.manager.athletes.AthletesManagerFragment;
import app.stopwatch.splits.ui.manager.opponents.OpponentsManagerFragment;
import app.stopwatch.splits.ui.manager.stores.StoresManagerFragment;
import app.race.listeners.RaceMatchFragment;
import app.race.recall.RaceMatchRecallFragment;
import app.race.solo.RaceSoloFragment;
import app.ui.results.ResultsFragment;
import app.results.ObjectResultsFragment;
import app.timeinput.TimeInputFragment;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.roomdatabase.main.AppRoomDatabase;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {
    /**
     * Scoped to this activity, so it outlives configuration changes; its raceMode decides which
     * race fragment is restored or shown.
     */
    public SplitsViewModel viewModel;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    /**
     * Replaced on every navigation and committed at once; it only keeps the most recent
     * transaction.
     */
    public FragmentTransaction fragmentTransaction;

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if ( fragment instanceof OpponentsManagerFragment ) {
            OpponentsManagerFragment managerFragment = (OpponentsManagerFragment) fragment;

            // Runs before the default back handling, while the opponents manager is still the
            // fragment in the container, handing its managerState back to its layoutModel.
            managerFragment.layoutModel.attach(managerFragment.managerState);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setContentView must follow requestWindowFeature, which Android rejects once content has
        // been set.
        setContentView(R.layout.activity_main_2);

        // Set up the toolbar.
        toolbar = findViewById(R.id.my_toolbar);
        // The toolbar has to become the action bar before getSupportActionBar can return it.
        setSupportActionBar(toolbar);

        try
        {
            // If getSupportActionBar returns null or the calls fail, the catch swallows the
            // exception and creation continues with a plain toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e){
            // The action bar setup is optional.
        }

        // Set up the ViewModel.
        viewModel = ViewModelProviders.of(this).get(SplitsViewModel.class);

        // Set up the Drawer.
        drawerLayout  = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // The toggle links the drawer to the toolbar's home button; the two strings are the
        // accessibility descriptions for opening and closing.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // As a drawer listener, the toggle's icon follows the drawer as it slides open or closed.
        drawerLayout.addDrawerListener(drawerToggle);

        // Show the fragment of the current race.
        restoreLastFragment();

        // Set the custom listener for the Drawer menu.
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this));
    }

    @Override
    public void onDestroy() {
        // After this, any code reading AppRoomDatabase.INSTANCE sees null until something assigns
        // it again.
        AppRoomDatabase.INSTANCE = null;
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the saved state is restored makes the toggle icon match whether the drawer
        // is open.
        drawerToggle.syncState();
    }

    /**
     * Change the current Fragment.
     * @param id to indicate selected Fragment.
     */
    public void navigateTo(int id) {
        // Ids: 1 actives, 2 stores, 3 athletes, 4 opponents, 6 all results, 7 race results, 8 time
        // input, and 20 to 22 race screens. Cases that break also close the drawer. Cases 6 and 7
        // return early, so the drawer stays open and no menu item is checked. An unknown id such
        // as 5 reaches default and changes nothing.
        switch ( id) {
            case 1: // Actives.
                // A committed transaction cannot be reused, so each case begins a fresh one.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new ActivesManagerFragment());
                fragmentTransaction.commit();
                // Highlights the matching drawer entry so the menu reflects the screen now shown.
                navigationView.setCheckedItem(R.id.navigation_race_actives);
                break;
            case 2: // Stores Manager.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace( R.id.fragment_container,new StoresManagerFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_race_stores);
                break;
            case 3: // Athletes Manager.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new AthletesManagerFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_players);

                break;
            case 4: // Opponents Manager.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new OpponentsManagerFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigation_opponents);

                break;
            case 6: // Results for all Actives.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new ResultsFragment());
                fragmentTransaction.commit();
                // Returning instead of breaking skips the drawer-closing call below.
                return;
            case 7: // Race Results.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new ObjectResultsFragment());
                fragmentTransaction.commit();
                return;
            case 8: // Go to Time Adjust Fragment.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The arguments are enter, exit, pop-enter and pop-exit animations: the time input
                // slides in from the right while the old screen fades out.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                                      android.R.anim.fade_out,
                                      android.R.anim.fade_in,
                                      android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.fragment_container, new TimeInputFragment());
                fragmentTransaction.commit();
                break;
            // SOLO and MATCH Race Managers.
            case 20:
                // 20 is the solo race, 21 the match race and 22 the match recall screen; all three
                // check the same current-race menu item.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new RaceSoloFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                break;
            case 21:
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new RaceMatchFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_current_race);

                break;
            case 22:
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, new RaceMatchRecallFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                break;
            default:
                return;
        }
        // Close the drawer.
        drawerLayout.closeDrawers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called from every onCreate, including recreation, so a solo or match mode replaces any
     * fragment restored from saved state. The two checks are independent: if both modes report
     * true, the second call replaces the solo screen with the match recall screen. Any exception,
     * for example from a null raceMode, is printed and swallowed, leaving the container as it was.
     */
    public void restoreLastFragment() {
        try {
            if (viewModel.raceMode.isSolo()) // Re-direct to the current race fragment.
            {   navigateTo(20);
            }
            if (viewModel.raceMode.isMatch()) {
                navigateTo(22);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mode choice as restoreLastFragment, but with fade animations, a slide-out to the right
     * when popped, and no pop-enter animation (0). Match mode again leads to the recall screen,
     * and each branch closes the drawer itself.
     */
    public void showCurrentRaceFragments() {
        try {
            if (viewModel.raceMode.isSolo()) // Re-direct to the current race fragment.
            {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                                      android.R.anim.fade_out,
                                      0,R.anim.slide_out_right);
                fragmentTransaction.replace( R.id.fragment_container, new RaceSoloFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                drawerLayout.closeDrawers();
            }
            if (viewModel.raceMode.isMatch()) {

                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                                      android.R.anim.fade_out,
                                      0,R.anim.slide_out_right);
                fragmentTransaction.replace(R.id.fragment_container, new RaceMatchRecallFragment());
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                drawerLayout.closeDrawers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIssueEmail() {
        Log.i("Send email", "");

        String[] TO = {"feedback@mail.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // This MIME type limits the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");

        // EXTRA_EMAIL takes an array of recipient addresses, not a single string.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue Report: Splits Stopwatch: Multi-Athlete");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Report issue here...");


        try {
            startActivity(Intent.createChooser(emailIntent, "Choose An Email Client:"));
            // The activity finishes as soon as the chooser starts, whether or not an email is
            // sent; if no handler is found, the toast appears and the activity stays open.
            finish();
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
