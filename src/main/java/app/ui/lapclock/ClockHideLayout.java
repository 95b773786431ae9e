/*
 * Acts as a link in a holder-visiting chain that takes the holder's action while a current split
 * is active; any other holder goes on to the handler from setNext. Running the action stops
 * presenter updates and starts the lap controller. It then animates the screen into the
 * hidden-clock constraint layout, showing the match list and removing the lap list.
 * ClockShowLayout reverses these visibilities.
 */
package app.ui.lapclock;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;
import app.stopwatch.timer.StopwatchPresenter;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class ClockHideLayout implements Action, Visitor {

  public Context context;
  public SplitsViewModel appState;
  public StopwatchPresenter lapList;
  public Controller lapView;
  public RecyclerView lapRecycler;
  public RecyclerView matchRecycler;
  public ConstraintLayout layout;
  public ConstraintSet constraintSet;
  public ConstraintSet constraintSetAnim;

  public Visitor nextListener;

  public ClockHideLayout(Context context, SplitsViewModel allViewModel,
      StopwatchPresenter timerController, Controller lapView, Controller mainLapView,
      RecyclerView matchRecycler, RecyclerView lapRecycler,
      ConstraintLayout layout, ConstraintSet constraintSet, ConstraintSet constraintSetAnim) {
    this.context = context;
    this.appState = allViewModel;
    this.lapList = timerController;
    this.lapView = lapView;
    this.matchRecycler = matchRecycler;
    this.lapRecycler = lapRecycler;
    this.layout = layout;
    this.constraintSet = constraintSet;
    this.constraintSetAnim = constraintSetAnim;
    nextListener = null;
  }
  @Override
  public void visitHolder(Holder holder) {
    if (appState.currentSplit.active) {
      holder.action = this;
    } else {
      nextListener.visitHolder(holder);
    }
  }

  @Override
  public void perform() {
    lapList.disableUpdates();
    StopwatchHelper.getSelectedIndices(appState, false);
    lapView.start();

    // The target constraints come from the layout resource, while constraintSet saves the layout's
    // current constraints before they are replaced.
    constraintSetAnim.clone(context, R.layout.constraint_layout_clock_hide_lapclock);
    constraintSet.clone(layout);
    // beginDelayedTransition must run before applyTo so that the constraint change is animated; a
    // null transition makes the framework use its default one.
    TransitionManager.beginDelayedTransition(layout, null);
    constraintSetAnim.applyTo(layout);
    
    // GONE takes the lap list out of layout entirely rather than just hiding it.
    matchRecycler.setVisibility(View.VISIBLE);
    lapRecycler.setVisibility(View.GONE);
  }

  @Override
  public void setNext(Visitor next) {
    nextListener = next;
  }
}
