/*
 * Claims the toolbar ImageButton when the split state reports a changed selection together with an
 * open page, and on perform passes the deselect-all icon and the animation from the select-all
 * icon to StopwatchHelper.setButtonIconIfOpen.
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

/**
 * Decides whether the deselect-all button claims the toolbar slot; otherwise the next step in
 * the chain is asked.
 */
public class DeselectAllButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Set through setNext after construction; while it is still null, a bindButton call whose
     * condition fails throws a NullPointerException.
     */
    public ButtonVisitor next;

    public DeselectAllButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {

        if (model.splitState.selectionChanged() && model.splitState.hasOpenPage()) {
            this.button = button;
            // Storing this step in the holder is what marks the claim, and the steps after it in
            // the chain are not asked.
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_deselect_all_lines,
                R.drawable.avd_to_deselect_all_lines_from_select_all_lines);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
