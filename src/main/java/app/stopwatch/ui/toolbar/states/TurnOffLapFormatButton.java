/*
 * Claims the toolbar button when lapRepository.active is false, the lap format can be toggled, and
 * any one of open pages, a split selection or an open page is reported. perform then shows the
 * turn-off icon through the animation from the midpoint split icon.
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

public class TurnOffLapFormatButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must run before a bindButton that does not claim.
     */
    public ButtonVisitor next;

    public TurnOffLapFormatButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // The three-way OR is tried only after the first two checks pass. For example, active
        // false, canToggleLapFormat true, hasOpenPages false and hasSplitSelection true claims
        // here, and active true sends the button on.
        if (!model.lapRepository.active && model.splitState.canToggleLapFormat()
                && (model.splitState.hasOpenPages() || model.splitState.hasSplitSelection()
                || model.splitState.hasOpenPage())) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_turn_off_lap_format,
                R.drawable.avd_to_lap_format_off_from_midpoint_split);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
