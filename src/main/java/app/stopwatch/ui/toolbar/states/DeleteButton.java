/*
 * One link in a chain of toolbar button handlers. bindButton claims the shared ImageButton when
 * the split state reports none selected and open pages, and otherwise hands it on; perform later
 * applies the delete icon and its animation to the claimed button.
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

public class DeleteButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Successor asked when this step does not claim. It starts null, so setNext must run before
     * any bindButton whose condition fails, or the delegation throws a NullPointerException.
     */
    public ButtonVisitor next;

    public DeleteButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        if (model.splitState.wasNoneSelected() && model.splitState.hasOpenPages()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Acts on the button stored by the last claiming bindButton; before any claim that field
        // is still null.
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_delete,
                R.drawable.avd_to_delete_from_nav_race_actives);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
