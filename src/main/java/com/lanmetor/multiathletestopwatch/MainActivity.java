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

import b.b.k.c_2;
import b.b.k.n;
import b.b.m.a.d;
import b.l.a.r;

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

/**
 * Shows one fragment at a time in R.id.fragment_container, chosen from the drawer menu or the
 * current race mode.
 */
public class MainActivity extends n {
    public SplitsViewModel viewModel;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public c_2 drawerToggle;
    public Toolbar toolbar;
    public r fragmentTransaction;

    @Override
    public void onBackPressed() {
        // Before normal back handling, an open OpponentsManagerFragment has its managerState
        // passed to its layoutModel.
        Fragment fragment = h().a(R.id.fragment_container);
        if ( fragment instanceof OpponentsManagerFragment ) {
            OpponentsManagerFragment managerFragment = (OpponentsManagerFragment) fragment;

            managerFragment.layoutModel.a(managerFragment.managerState);
        }

        f.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before the content view is set, otherwise Android
        // throws.
        setContentView(R.layout.activity_main_2);

        // Set up the toolbar.
        toolbar = findViewById(R.id.my_toolbar);
        a(toolbar);

        // Any exception here is swallowed, so the activity still starts without these settings.
        try
        {
            m().d(false);
            m().c(true);
        } catch (Exception e){
            // The action bar setup is optional.
        }

        // Set up the ViewModel.
        viewModel = a.a.a.a.a_2.a(this).a(SplitsViewModel.class);

        // Set up the Drawer.
        drawerLayout  = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // Needs drawerLayout and toolbar, so it must come after both are found.
        drawerToggle = new c_2(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // restoreLastFragment below calls navigateTo, which closes the drawer and sets the checked
        // menu item, so drawerLayout and navigationView must already be assigned.
        drawerLayout.a(drawerToggle);

        // Show the fragment of the current race.
        restoreLastFragment();

        // Set the custom listener for the Drawer menu.
        navigationView.setNavigationItemSelectedListener(new DrawerNavigationListener(this));
    }

    @Override
    public void onDestroy() {
        // Clears the shared database reference whenever this activity is destroyed.
        AppRoomDatabase.instance = null;
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate and any restored state, so the drawer toggle matches whether the
        // drawer is open. The warning below is logged at most once per toggle.
        super.onPostCreate(savedInstanceState);
        c_2 toggle = drawerToggle;
        toggle.a(toggle.b_4.e(8388611) ? 1.0F : 0.0F);
        if (toggle.e) {
            d slider = toggle.c;
            int id = toggle.b_4.e(8388611) ? toggle.g : toggle.f;
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(slider, id);
        }
    }

    /**
     * Change the current Fragment.
     * @param id to indicate selected Fragment.
     */
    public void navigateTo(int id) {
        // Each case builds a new fragment instance. Ids 6 and 7 return early, so they neither
        // close the drawer nor change the checked item. Any id not listed does nothing.
        switch ( id) {
            case 1: // Actives.
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new ActivesManagerFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigation_race_actives);
                break;
            case 2: // Stores Manager.
                fragmentTransaction = h().a();
                fragmentTransaction.a( R.id.fragment_container,new StoresManagerFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_race_stores);
                break;
            case 3: // Athletes Manager.
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new AthletesManagerFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_players);

                break;
            case 4: // Opponents Manager.
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new OpponentsManagerFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigation_opponents);

                break;
            case 6: // Results for all Actives.
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new ResultsFragment());
                fragmentTransaction.a();
                return;
            case 7: // Race Results.
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new ObjectResultsFragment());
                fragmentTransaction.a();
                return;
            case 8: // Go to Time Adjust Fragment.
                fragmentTransaction = h().a();
                // Only the time input screen gets these slide and fade animations; the other cases
                // replace the fragment without them.
                fragmentTransaction.a(R.anim.slide_in_right,
                                      android.R.anim.fade_out,
                                      android.R.anim.fade_in,
                                      android.R.anim.fade_out);
                fragmentTransaction.a(R.id.fragment_container, new TimeInputFragment());
                fragmentTransaction.a();
                break;
            // SOLO and MATCH Race Managers.
            case 20:
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new RaceSoloFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                break;
            case 21:
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new RaceMatchFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_current_race);

                break;
            case 22:
                fragmentTransaction = h().a();
                fragmentTransaction.a(R.id.fragment_container, new RaceMatchRecallFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                break;
            default:
                return;
        }
        // Close the drawer.
        drawerLayout.b();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void restoreLastFragment() {
        try {
            // Solo mode maps to 20 and match mode to 22, the recall screen rather than 21. If
            // neither holds, the container keeps what it had. Any exception, such as a null
            // raceMode, is printed and ignored.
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
     * Same choice as restoreLastFragment, but with fade animations and its own drawer close. Match
     * mode also shows RaceMatchRecallFragment.
     */
    public void showCurrentRaceFragments() {
        try {
            if (viewModel.raceMode.isSolo()) // Re-direct to the current race fragment.
            {
                fragmentTransaction = h().a();
                fragmentTransaction.a(android.R.anim.fade_in,
                                      android.R.anim.fade_out,
                                      0,R.anim.slide_out_right);
                fragmentTransaction.a( R.id.fragment_container, new RaceSoloFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                drawerLayout.b();
            }
            if (viewModel.raceMode.isMatch()) {

                fragmentTransaction = h().a();
                fragmentTransaction.a(android.R.anim.fade_in,
                                      android.R.anim.fade_out,
                                      0,R.anim.slide_out_right);
                fragmentTransaction.a(R.id.fragment_container, new RaceMatchRecallFragment());
                fragmentTransaction.a();
                navigationView.setCheckedItem(R.id.navigate_current_race);
                drawerLayout.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIssueEmail() {
        Log.i("Send email", "");

        String[] TO = {"feedback@mail.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Issue Report: Splits Stopwatch: Multi-Athlete");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Report issue here...");


        try {
            startActivity(Intent.createChooser(emailIntent, "Choose An Email Client:"));
            // This activity closes as soon as the chooser starts, whatever the user picks.
            finish();
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            // Without a matching app, the user gets a short toast and the activity stays open.
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
