/*
 * Claims the toolbar button when the lap format can be toggled and pages are open. Unlike the
 * separate turn-on and turn-off steps, it fixes no icon at bind time. Instead, perform reads
 * model.lapRepository.active each time it runs and picks the matching icon and animation for the
 * button kept in the field.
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
 * Toolbar step that shows the turn-on or turn-off lap format icon, depending on the lap format
 * setting, when it claims the button; otherwise the next step in the chain is asked.
 */
public class LapFormatToggleButton implements Action, ButtonVisitor {

    /**
     * Starts null; a bindButton whose condition fails needs setNext to have been called first.
     */
    public ButtonVisitor next;
    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;

    public LapFormatToggleButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // There is no lapRepository.active check here, so this step claims in both lap states.
        if (this.model.splitState.canToggleLapFormat() && this.model.splitState.hasOpenPages()) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        // Read when perform runs, not when the button was bound, so a flag that changes in between
        // decides the icon. For example, true gives the turn-on icon with its animation from the
        // midpoint split icon.
        if (model.lapRepository.active) {
            StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_turn_on_lap_format,
                    R.drawable.avd_on_command_midpoint_split_to_lap_format_on);
        } else {
            StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_turn_off_lap_format,
                    R.drawable.avd_on_command_midpoint_split_to_lap_format_off);
        }
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }

}
