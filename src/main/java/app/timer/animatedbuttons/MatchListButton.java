/*
 * Decides, as one link in a chain of button handlers, whether it takes the list button, and
 * animates that button's icon when the holder runs its action. bindButton reads the view model's
 * current split and split state: on a match it keeps the button and installs itself as the
 * holder's action, otherwise it passes the button and holder to the handler given to setNext,
 * which must be set before such a pass.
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

public class MatchListButton implements Action, ButtonVisitor {

  public ImageButton button;
  public Activity activity;
  public SlidingPaneLayout slidingPane;
  public SplitsViewModel appState;

  public ButtonVisitor nextListener;

  public MatchListButton(Activity activity, SplitsViewModel allViewModel,
    SlidingPaneLayout slidingPane) {
    this.activity = activity;
    this.appState = allViewModel;
    this.slidingPane = slidingPane;
    button = null;
    nextListener = null;
  }

  @Override
  public void bindButton(ImageButton button, Holder holder) {
    SplitsViewModel vm = appState;
    if (!vm.currentSplit.active && vm.splitState.isEmptyOpen() && vm.splitState.hasPages()) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    // hasPages is checked again here rather than trusted from binding time, because the state may
    // change in between; with no pages, 0 is passed where the list icon would otherwise go.
    if (appState.splitState.hasPages()) {
      StopwatchHelper.animateButtonIcon(activity, button, slidingPane,
        R.drawable.ic_btn_list_match, R.drawable.avd_on_command_match_lists_to_match_lists);
    } else {
      StopwatchHelper.animateButtonIcon(activity, button, slidingPane,
        0, R.drawable.avd_on_command_match_lists_to_nothing);
    }
  }

  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
