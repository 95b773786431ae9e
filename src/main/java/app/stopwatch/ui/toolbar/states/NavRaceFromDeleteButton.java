/*
 * Claims the toolbar button on the single condition that the split state reports a confirmed
 * delete, and on perform shows the race navigation icon through the animation from the delete
 * icon.
 */
package app.stopwatch.ui.toolbar.states;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import com.lanmetor.multiathletestopwatch.R;

public class NavRaceFromDeleteButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must run before a bindButton that does not claim.
     */
    public ButtonVisitor next;

    public NavRaceFromDeleteButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // There is no page or selection check, so a confirmed delete alone is enough for this step
        // to take the button.
        if (model.splitState.deleteConfirmed()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Shares the race navigation icon with NavRaceButton but uses a different animation
        // resource for the change.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_nav_race,
                R.drawable.avd_on_command_delete_to_nav_race_actives);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
