/*
 * Mirror of TurnOffLapFormatButton for when lapRepository.active is true. It uses the same toggle
 * test and the same three-way OR on pages and selection, and perform shows the turn-on icon
 * through the animation from the midpoint split icon.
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

public class TurnOnLapFormatButton implements Action, ButtonVisitor {

    public SplitsViewModel model;
    public Activity activity;
    public ImageButton button;
    public SlidingPaneLayout slidingPane;
    /**
     * Starts null; setNext must be called before a bindButton whose test fails, since that path
     * dereferences it.
     */
    public ButtonVisitor next;

    public TurnOnLapFormatButton(Activity activity, SplitsViewModel model, SlidingPaneLayout slidingPane) {
        this.activity = activity;
        this.model = model;
        this.slidingPane = slidingPane;
        this.button = null;
        this.next = null;
    }

    @Override
    public void bindButton(ImageButton button, Holder actionRef) {
        // For example, active true, canToggleLapFormat true and only hasOpenPage true claims; with
        // canToggleLapFormat false the OR is not evaluated and the button goes to next.
        if (model.lapRepository.active && this.model.splitState.canToggleLapFormat()
                && (this.model.splitState.hasOpenPages() || this.model.splitState.hasSplitSelection()
                || this.model.splitState.hasOpenPage())) {
            this.button = button;
            actionRef.action = this;
        } else {
            next.bindButton(button, actionRef);
        }
    }

    @Override
    public void perform() {
        StopwatchHelper.setButtonIconIfOpen(activity, button, slidingPane, R.drawable.ic_btn_turn_on_lap_format,
                R.drawable.avd_to_lap_format_on_from_midpoint_split);
    }

    @Override
    public void setNext(ButtonVisitor next) {
        this.next = next;
    }
}
