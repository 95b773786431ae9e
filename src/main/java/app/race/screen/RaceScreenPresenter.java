/*
 * Builds the race screen's visitors and button states from one shared view model, the stopwatch
 * presenter, the racer adapter and the screen's layouts, then sends taps through them. A
 * lap-button press wires the time-button state to the start controller and that to the click
 * handler. It then visits the holder with the press time, runs whatever action the visitors left
 * in the holder, and last plays the animation chain. A racer-row tap passes the holder and row
 * position to the lap state handler, lap selection and the same click handler. Every object reads
 * and changes the one view model it was given.
 */
package app.race.screen;

import android.app.Activity;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.flow.pending.PendingDispatcher;
import app.flow.steps.ChainedStep;
import app.flow.steps.reset.ResetWarningStep;
import app.race.click.ClickHandler;
import app.stopwatch.ui.lapclock.HideLapClockPresenter;
import app.race.clock.state.LapStateHandler;
import app.timer.buttons.NavRaceIconBinder;
import app.stopwatch.ui.lapclock.ShowLapClockPresenter;
import app.race.clock.state.TimeButtonState;
import app.race.holder.Holder;
import app.race.lap.UndoLastHandler;
import app.race.lap.UndoMarkHandler;
import app.race.lap.UndoRemoveHandler;
import app.race.lap.UndoSplitHandler;
import app.race.lap.UndoStartHandler;
import app.race.lap.UndoStopHandler;
import app.race.list.RacerAdapter;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.TimedButtonVisitor;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.ui.toolbar.states.ResetWarningBlinkButton;
import app.stopwatch.ui.toolbar.states.ResetWarningHighButton;
import app.stopwatch.ui.toolbar.states.ResetWarningLowFromStopHandler;
import app.stopwatch.ui.toolbar.states.UndoButton;
import app.ui.buttons.ResetButtonController;
import app.ui.buttons.StartButtonController;
import app.ui.buttons3.ResetWarningButtonState;
import app.ui.buttons3.SplitIconState;
import app.ui.buttons3.StartButtonState;
import app.ui.buttons3.StartIdleButtonState;
import app.ui.buttons3.StopAltButtonState;
import app.ui.buttons3.UndoButtonState;
import app.ui.buttons3.WatchDeselectedButtonState;
import app.ui.buttons3.WatchSelectedButtonState;
import app.ui.icons.ClearIcon;
import app.ui.lapclock.LapSelection;

/**
 * <p>The RaceScreenPresenter class creates the visitors and button states of the race screen and
 * passes a lap button press through them.
 */
public class RaceScreenPresenter {
  /**
   * Built when the field is initialized rather than in the constructor, and reused by both press
   * methods, so the lap chain and the racer chain end in the same click handler instance.
   */
  private ClickHandler touchState = new ClickHandler();
  private ButtonVisitor startIdleButtonState;
  private ButtonVisitor raceButtonState;

  private ButtonVisitor stopAltButtonState;

  private ButtonVisitor undoButtonState;

  private ButtonVisitor resetWarningButtonState;
  private ButtonVisitor watchDeselectedButtonState;
  private ButtonVisitor watchSelectedButtonState;
  private ButtonVisitor clearIcon;
  private Visitor undoStartHandler;
  private Visitor undoStopHandler;
  private ButtonVisitor undoButton;
  private ButtonVisitor resetWarningBlinkButton;
  private ButtonVisitor resetWarningHighButton;
  private ButtonVisitor resetWarningLowFromStopHandler;

  private Visitor resetWarningStep;
  private Visitor hideLapClockState;
  private Visitor showLapClockState;

  private Visitor undoLastHandler;


  private Visitor undoRemoveHandler;
  private Visitor undoSplitHandler;

  private Visitor undoMarkHandler;

  /**
   * Both TimedButtonVisitor fields take the press timestamp along with the holder; the
   * ButtonVisitor and Visitor fields do not.
   */
  private TimedButtonVisitor timeButtonState;
  private Visitor lapHandler;
  private Visitor chainedStep;
  private TimedButtonVisitor lapCounter;
  private Visitor lapController;
  private ButtonVisitor splitIconState;
  private ButtonVisitor startButtonState;
  /**
   * SlotVisitor fields receive the tapped row position, as used in onOpponentSelected.
   */
  private SlotVisitor lapStateHandler;
  private SlotVisitor screenListener;

  /**
   * Each press rebuilds the links, visits the holder, performs the chosen action, then animates,
   * in that order.
   */
  public void onLapButtonPressed(Holder buttonState,
                                    ImageButton lapIconView,
                                    ImageButton lapButtonView) {
    long touchReceivedTimestamp = System.currentTimeMillis();
    // No line in the constructor calls setNext, so these links must be set here before the visit
    // runs. Setting them again on each press gives the same chain every time.
    timeButtonState.setNext(lapCounter);
    lapCounter.setNext(touchState);
    // The visitors in the chain decide, from the timestamp, the lap button and the model, which
    // action goes into the holder.
    timeButtonState.visitHolder(touchReceivedTimestamp, lapButtonView, buttonState);
    // Runs only after the whole chain has been visited, so the action comes from whichever visitor
    // set it last.
    buttonState.action.perform();
    // Called after the action has run, so the button states it is given act on the model as the
    // action left it.
    StopwatchHelper.playAnimationChain(
        buttonState,
        lapIconView,
        stopAltButtonState,
        resetWarningHighButton,
        resetWarningButtonState,
        clearIcon);
  }

  /**
   * A tap on a racer row: the lap state handler gives the racer a lap while the clock runs, else
   * LapSelection toggles the racer's selection.
   */
  public void onOpponentSelected(Holder buttonState, int position) {
    // The touch state here is the same instance that ends the lap-button chain.
    StopwatchHelper.playAnimationChain(buttonState, position, lapStateHandler, screenListener, touchState);
  }

  /**
   * <p>RaceScreenPresenter constructor.
   *
   * @param view  The activity of the screen.
   * @param model The shared view model.
   */
  public RaceScreenPresenter(
      Activity view,
      SplitsViewModel model,
      StopwatchPresenter watch,
      ConstraintLayout graphView,
      ConstraintSet initial,
      ConstraintSet state,
      RacerAdapter laps,
      SlidingPaneLayout stateArea) {

    // Every object built here except the clear icon gets the shared model. Most also get the
    // stopwatch presenter, the adapter or the layouts they change.
    lapHandler = new ResetButtonController(model, watch);
    lapCounter = new StartButtonController(view, model, watch);
    // The adapter is passed as a Controller. Its start, stopAt, pause, startAt and range methods
    // turn index changes into RecyclerView item notifications.
    screenListener = new LapSelection(model, watch, laps);
    lapController = new PendingDispatcher(model, laps);
    chainedStep = new ChainedStep(model, watch, laps);
    timeButtonState = new TimeButtonState(model);
    undoLastHandler = new UndoLastHandler(model, watch);
    undoRemoveHandler = new UndoRemoveHandler(model, watch);
    undoSplitHandler = new UndoSplitHandler(model, watch, laps);
    undoMarkHandler = new UndoMarkHandler(model);
    // Both lap clock presenters get the same layout and the same initial and target constraint
    // sets, so each can move the layout between the two.
    hideLapClockState = new HideLapClockPresenter(view,
        model, watch, graphView, initial, state);
    showLapClockState = new ShowLapClockPresenter(view,
        model, watch, graphView, initial, state);

    lapStateHandler = new LapStateHandler(model, laps);
    resetWarningStep = new ResetWarningStep(view, model);
    undoStartHandler = new UndoStartHandler(view, model);
    undoStopHandler = new UndoStopHandler(view, model);
    raceButtonState = new NavRaceIconBinder(model);
    splitIconState = new SplitIconState(model);
    startButtonState = new StartButtonState(model);
    startIdleButtonState = new StartIdleButtonState(model);
    stopAltButtonState = new StopAltButtonState(model);
    undoButtonState = new UndoButtonState(model);
    resetWarningButtonState = new ResetWarningButtonState(model);
    // These toolbar states also get the sliding pane, which the reset warning and undo states use
    // along with the model.
    resetWarningHighButton = new ResetWarningHighButton(model, stateArea);
    // ClearIcon is built with no arguments, so it cannot read the model.
    clearIcon = new ClearIcon();

    watchDeselectedButtonState = new WatchDeselectedButtonState(model);
    watchSelectedButtonState = new WatchSelectedButtonState(model);
    undoButton = new UndoButton(view, model, stateArea);

    resetWarningBlinkButton = new ResetWarningBlinkButton(view, model, stateArea);
    resetWarningLowFromStopHandler = new ResetWarningLowFromStopHandler(view, model, stateArea);
  }

  /** <p>Does nothing. */
  public void reset() {
  }

  /** <p>Does nothing. */
  public void release() {
  }


}
