/*
 * Handles a holder in a visiting chain when no split is active, the split state is empty-open, and
 * the timer state has laps but no current lap; other holders pass to the handler set through
 * setNext. Running the action toggles the first athlete team, refreshes the presenter from index
 * 0, restarts the lap controller and fills the match adapter. It then animates to the shown-clock
 * constraint layout, showing the lap list and removing the match list, the reverse of
 * ClockHideLayout.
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
import app.race.summary.CodecUtils;
import app.race.control.Controller;
import app.race.timed.TimedResult;
import app.stopwatch.timer.StopwatchPresenter;
import app.ui.recall.adapter.LapRecallAdapter;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

import java.util.List;

public class ClockShowLayout implements Action, Visitor {

  public Context context;
  public SplitsViewModel appState;
  public StopwatchPresenter lapList;
  public Controller lapView;
  public LapRecallAdapter matchAdapter;
  public RecyclerView lapRecycler;
  public RecyclerView matchRecycler;
  public ConstraintLayout layout;
  public ConstraintSet constraintSet;
  public ConstraintSet constraintSetAnim;

  public Visitor nextListener;

  public ClockShowLayout(Context context, SplitsViewModel allViewModel,
      StopwatchPresenter timerController, Controller lapView,
      LapRecallAdapter matchAdapter,
      RecyclerView matchRecycler, RecyclerView lapRecycler,
      ConstraintLayout layout, ConstraintSet constraintSet, ConstraintSet constraintSetAnim) {
    this.context = context;
    this.appState = allViewModel;
    this.lapList = timerController;
    this.lapView = lapView;
    this.matchAdapter = matchAdapter;
    this.matchRecycler = matchRecycler;
    this.lapRecycler = lapRecycler;
    this.layout = layout;
    this.constraintSet = constraintSet;
    this.constraintSetAnim = constraintSetAnim;
    nextListener = null;
  }
  @Override
  public void visitHolder(Holder holder) {
    if (!appState.currentSplit.active &&
        appState.splitState.isEmptyOpen() &&
        appState.timerState.hasLaps() &&
        appState.timerState.hasNoLap()) {
      holder.action = this;
    } else {
      nextListener.visitHolder(holder);
    }
  }

  @Override
  public void perform() {
    // Index 0 is toggled, and the same first entry of athleteTeams is read below, so athleteTeams
    // must be non-empty here.
    StopwatchHelper.toggleItemAtCallback(
        0,
        appState.athleteTeams,
        appState.timerState);
    lapList.updateFromIndex(0);
    lapView.start();

    // Entries from timeLaps that match the first team become the adapter's data;
    // notifyDataSetChanged redraws every row because no finer change notification is sent.
    List<TimedResult> list = CodecUtils.collectMatchingEntries(
        appState.athleteTeams.get(0),
        appState.timeLaps);
    matchAdapter.laps = list;
    matchAdapter.notifyDataSetChanged();
    // ClockHideLayout disables these updates; they are turned back on only after the adapter holds
    // its new list.
    lapList.enableUpdates();

    constraintSetAnim.clone(context, R.layout.constraint_layout_clock_show_lapclock);
    constraintSet.clone(layout);
    TransitionManager.beginDelayedTransition(layout, null);
    constraintSetAnim.applyTo(layout);

    matchRecycler.setVisibility(View.GONE);
    lapRecycler.setVisibility(View.VISIBLE);
  }

  @Override
  public void setNext(Visitor next) {
    nextListener = next;
  }
}
