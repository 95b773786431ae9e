/*
 * Creates and owns the visitor objects that ObjectResultsFragment and its click listeners chain
 * together through StopwatchHelper, all sharing one view model. Each control that changes a list
 * gets the adapter it refreshes. The laps adapter goes to the enable, disable, chart and
 * delegating handlers. The athlete adapter goes to the two selection controllers and SortRank.
 * Every chain started in the fragment ends with selection.
 */
package app.results;

import com.github.mikephil.charting.charts.LineChart;

import app.lap.buttons.LapFormatOffButton;
import app.lap.buttons.LapFormatOnButton;
import app.race.click.ClickHandler;
import app.race.entry.RaceEntry;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.ui.toggle.DelegatingActionHandler;
import app.stopwatch.ui.toggle.DisableActionHandler;
import app.stopwatch.ui.toggle.EnableActionHandler;
import app.timer.rank.SortRank;
import app.ui.nav.buttons.PlayersNavButton;
import app.ui.nav.buttons.RaceStoresNavButton;
import app.ui.nav.selection.ItemRangeSelectionController;
import app.ui.nav.selection.ItemSelectionController;

public class ResultsControls {
  public ClickHandler selection;
  public Visitor lapTimeControl;
  /**
   * The only SlotVisitor; PlayerSelectionHandler runs it with the clicked row position.
   */
  public SlotVisitor splitControl;
  public Visitor startStopControl;
  public Visitor lapCounterControl;
  public Visitor listControl;
  public Visitor clearControl;
  public Visitor playControl;
  public ButtonVisitor resetControl;
  public ButtonVisitor backControl;
  public ButtonVisitor optionsControl;
  public ButtonVisitor menuControl;

  public ResultsControls(SplitsViewModel viewModel,
                         RaceEntry resultDirectory,
                         RaceStatus configuration,
                         LineChart lineChart,
                         MoveResultsAdapter adapter,
                         PlayerListAdapter managedListAdapter)
  {
    selection = new ClickHandler();
    lapTimeControl = new ItemSelectionController(viewModel, managedListAdapter);
    splitControl = new ItemRangeSelectionController(viewModel, managedListAdapter);
    startStopControl = new EnableActionHandler(viewModel,
      adapter);
    lapCounterControl = new DisableActionHandler(viewModel, adapter);
    // The race entry gives ChartUpdater the track slot used to filter laps.
    listControl = new ChartUpdater(viewModel, resultDirectory, lineChart, adapter);
    clearControl = new DelegatingActionHandler(adapter);
    playControl = new SortRank(viewModel, configuration, managedListAdapter);
    resetControl = new PlayersNavButton(viewModel);
    backControl = new RaceStoresNavButton(viewModel);
    // Opposite lap conditions: optionsControl takes the active lap repository and menuControl the
    // inactive one.
    optionsControl = new LapFormatOnButton(viewModel);
    menuControl = new LapFormatOffButton(viewModel);
  }

  /**
   * Empty hooks that the mode 2 and mode 3 click listeners call after navigating.
   */
  public void onStart() {
  }

  /**
   * Runs the lapTimeControl chain on the shared holder. It is called before mode navigation and
   * when the fragment view is destroyed.
   */
  public void bindControls(Holder chartState) {
    StopwatchHelper.playAnimationChain(
        chartState,
        lapTimeControl,
        selection);
  }

  public void onStop() {}
}
