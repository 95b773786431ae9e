/*
 * Selects one slot index in a chain of slot visitors. It does so while a split is active, the
 * timer state has laps and an open lap, and the index is not already checked among athleteTeams.
 * visitHolder records that index and sets itself as the holder's action. perform then pauses the
 * lap controller at every currently selected index, toggles the recorded index and pauses it as
 * well, then refreshes the presenter starting from it.
 */
package app.ui.lapclock;

import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.control.Controller;
import app.stopwatch.timer.StopwatchPresenter;
import app.splits.viewmodel.SplitsViewModel;

import java.util.List;

/**
 * Handler in a chain of responsibility that selects an index
 */
public class LapSelection implements Action, SlotVisitor {

  public Controller lapView;
  public SplitsViewModel appState;
  public StopwatchPresenter lapList;
  public int selectedIndex;

  public SlotVisitor nextListener;

  public LapSelection(SplitsViewModel allViewModel, StopwatchPresenter timerController,
      Controller lapView) {
    this.appState = allViewModel;
    this.lapList = timerController;
    this.lapView = lapView;
    nextListener = null;
    // -1 means no index has been recorded yet; perform relies on visitHolder having stored a real
    // index first.
    selectedIndex = -1;
  }
  @Override
  public void visitHolder(Holder holder, int index) {
    if (appState.currentSplit.active &&
        appState.timerState.hasLaps() &&
        appState.timerState.hasOpenLap() &&
        !StopwatchHelper.isIndexChecked(index, appState.athleteTeams)) {
      selectedIndex = index;
      holder.action = this;
    } else {
      nextListener.visitHolder(holder, index);
    }
  }

  @Override
  public void perform() {
    List<Integer> selected = StopwatchHelper.getSelectedIndices(appState, false);
    for (int index : selected) {
      lapView.pause(index);
    }
    StopwatchHelper.toggleItemAtCallback(
        selectedIndex,
        appState.athleteTeams,
        appState.timerState);
    lapView.pause(selectedIndex);

    lapList.updateFromIndex(selectedIndex);
  }

  @Override
  public void setNext(SlotVisitor next) {
    nextListener = next;
  }

}
