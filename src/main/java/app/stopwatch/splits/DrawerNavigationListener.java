package app.stopwatch.splits;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;

import app.stopwatch.splits.ui.manager.actives.ActivesManagerFragment;

/**
 * Opens the screen of the drawer item picked: the four managers, the current race, or the issue
 * report by e-mail.
 */
public class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public MainActivity activity;

    public DrawerNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_race_actives:
                activity.navigateTo(1);
                return true;
            case R.id.navigate_race_stores:
                activity.navigateTo(2);
                return true;
            case R.id.navigate_players:
                activity.navigateTo(3);
                return true;
            case R.id.navigation_opponents:
                activity.navigateTo(4);
                return true;
            case R.id.navigate_current_race:
                // Actives takes the race picked there only when it is left: take it first, as its
                // own button does, so that the screen chosen fits the picked race.
                if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ActivesManagerFragment) {
                    activity.viewModel.restoreSessionState();
                }
                activity.showCurrentRaceFragments();
                return true;
            case R.id.navigate_report_issue:
                activity.sendIssueEmail();
                return true;
            default:
                return false;
        }
    }
}
