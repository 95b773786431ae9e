/*
 * Takes the toolbar button once the undo has expired and the selection has changed, and on perform
 * plays the animation from the undo icon to an empty button.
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

public class HideUndoButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must be called before a bindButton that does not claim, or the
     * delegation throws.
     */
    public ButtonVisitor next;

    public HideUndoButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // Both conditions must hold: an expired undo with no change in selection, for example,
        // passes the button on to next.
        if (model.splitState.undoExpired() && model.splitState.selectionChanged()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // No static icon: the button is left empty after the animation
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, 0,
                R.drawable.avd_to_nothing_from_undo);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
