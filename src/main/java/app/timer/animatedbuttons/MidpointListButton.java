/*
 * Takes the list button in a chain of button handlers when the split state both allows toggling
 * the lap format and is empty-open, then animates the button from the midpoint-split drawable
 * towards the match-list drawable. Otherwise bindButton hands the button and holder to the handler
 * set through setNext.
 */
package app.timer.animatedbuttons;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class MidpointListButton implements Action, ButtonVisitor {

  public ImageButton button;
  public Activity activity;
  public SlidingPaneLayout slidingPane;
  public SplitsViewModel appState;

  public ButtonVisitor nextListener;

  public MidpointListButton(Activity activity, SplitsViewModel allViewModel,
    SlidingPaneLayout slidingPane) {
    this.activity = activity;
    this.appState = allViewModel;
    this.slidingPane = slidingPane;
    button = null;
    nextListener = null;
  }

  @Override
  public void bindButton(ImageButton button, Holder holder) {
    if (appState.splitState.canToggleLapFormat() && appState.splitState.isEmptyOpen()) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    // button is null until a bindButton call has chosen this handler, so perform must only run
    // after such a call.
    StopwatchHelper.animateButtonIcon(activity, button, slidingPane,
      R.drawable.ic_btn_list_match, R.drawable.avd_on_command_midpoint_split_to_match_lists);
  }

  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
