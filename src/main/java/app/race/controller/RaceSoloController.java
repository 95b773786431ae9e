package app.race.controller;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.click.ClickHandler;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.TimedButtonVisitor;
import app.race.listener.Visitor;
import app.race.lap.LapSelector;
import app.race.lap.UndoLastHandler;
import app.race.lap.UndoNavigateHandler;
import app.race.lap.UndoRemoveHandler;
import app.race.lap.UndoToastHandler;
import app.flow.dispatch.FlagDispatcher;
import app.flow.dispatch.GuardedDispatcher;
import app.flow.dispatch.ListDispatcher;
import app.flow.steps.SinkStep;
import app.flow.steps.reset.ResetWarningStep;
import app.recording.mark.ToggleMarkHandler;
import app.recording.unmark.UnmarkHandler;
import app.splits.viewmodel.SplitsViewModel;
import app.state.channel.ChannelOneOption;
import app.state.channel.ChannelThreeOption;
import app.state.channel.ChannelTwoOption;
import app.state.counter.CounterOneAction;
import app.state.counter.CounterThreeAction;
import app.state.counter.CounterTwoAction;
import app.state.mode.ModeOneOption;
import app.state.mode.ModeThreeOption;
import app.state.mode.ModeTwoOption;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.ui.lapaction.PauseLapHandler;
import app.stopwatch.ui.lapaction.ResumeLapHandler;
import app.stopwatch.ui.lapclock.HideLapClockPresenter;
import app.stopwatch.ui.lapclock.LapClockToggle;
import app.stopwatch.ui.lapclock.ShowLapClockPresenter;
import app.stopwatch.ui.split.LapRemoveHandler;
import app.stopwatch.ui.split.SplitAnimator;
import app.stopwatch.ui.split.SplitHandler;
import app.stopwatch.ui.toggle.DisableActionHandler;
import app.stopwatch.ui.toggle.EnableActionHandler;
import app.stopwatch.ui.toolbar.states.DeleteButton;
import app.stopwatch.ui.toolbar.states.DeselectAllButton;
import app.stopwatch.ui.toolbar.states.HideUndoButton;
import app.stopwatch.ui.toolbar.states.LapFormatToggleButton;
import app.stopwatch.ui.toolbar.states.MidpointSplitOffButton;
import app.stopwatch.ui.toolbar.states.MidpointSplitOnButton;
import app.stopwatch.ui.toolbar.states.NavRaceButton;
import app.stopwatch.ui.toolbar.states.NavRaceFromDeleteButton;
import app.stopwatch.ui.toolbar.states.ResetWarningBlinkButton;
import app.stopwatch.ui.toolbar.states.ResetWarningHighHandler;
import app.stopwatch.ui.toolbar.states.ResetWarningLowButton;
import app.stopwatch.ui.toolbar.states.ResetWarningLowFromStopHandler;
import app.stopwatch.ui.toolbar.states.ResetWarningLowHandler;
import app.stopwatch.ui.toolbar.states.SelectAllLinesFromResetWarningHandler;
import app.stopwatch.ui.toolbar.states.SelectAllLinesFromStopHandler;
import app.stopwatch.ui.toolbar.states.SelectAllLinesHandler;
import app.stopwatch.ui.toolbar.states.StopFromDeselectAllHandler;
import app.stopwatch.ui.toolbar.states.StopFromSelectAllHandler;
import app.stopwatch.ui.toolbar.states.TurnOffLapFormatButton;
import app.stopwatch.ui.toolbar.states.TurnOnLapFormatButton;
import app.stopwatch.ui.toolbar.states.UndoButton;
import app.stopwatch.ui.toolbar.states.UndoHandler;
import app.ui.buttons.ResetButtonController;
import app.ui.buttons.StartButtonController;
import app.ui.buttons3.BackgroundFlashAnimator;
import app.ui.buttons3.DeselectAllButtonState;
import app.ui.buttons3.MidpointSplitIconState;
import app.ui.buttons3.ResetWarningButtonState;
import app.ui.buttons3.SelectAllButtonState;
import app.ui.buttons3.SplitIconAltState;
import app.ui.buttons3.StartIdleButtonState;
import app.ui.buttons3.StopButtonState;
import app.ui.buttons3.UndoButtonState;
import app.ui.buttons4.CentisecondsButtonState;
import app.ui.buttons4.DecisecondsButtonState;
import app.ui.buttons4.DeleteButtonState;
import app.ui.buttons4.LapFormatOffButtonState;
import app.ui.buttons4.LapFormatOnButtonState;
import app.ui.buttons4.MillisecondsButtonState;
import app.ui.buttons4.NavRaceButtonState;
import app.ui.buttons4.RectangleDeselectedButtonState;
import app.ui.buttons4.RectangleSelectedButtonState;
import app.ui.icons.ClearIcon;
import app.ui.split.laps.SplitLapAdapter;

/**
 * Builds and owns every node the race screen chains together. It links none of them: callers link
 * them with setNext or playAnimationChain, and the public fields are read directly by the
 * fragment.
 */
public class RaceSoloController {
    /**
     * Created at field initialisation, so it exists before the constructor body. Several chains
     * use it as their last link.
     */
    public ClickHandler lapTimer = new ClickHandler();

    public Visitor clockStartNode;
    public TimedButtonVisitor clockStartDispatch;
    public TimedButtonVisitor clockStopNode;
    public Visitor splitNode;
    public Visitor lapNode;
    public Visitor resetNode;
    public Visitor pauseNode;
    public Visitor counterThreeNode;
    public Visitor counterTwoNode;
    public Visitor counterOneNode;
    public Visitor modeThreeNode;
    public Visitor modeTwoNode;
    public Visitor modeOneNode;
    public Visitor channelThreeNode;
    public Visitor channelTwoNode;
    public Visitor channelOneNode;
    public Visitor undoLastNode;
    public Visitor undoRemoveNode;
    public Visitor lapSelectorNode;
    public Visitor undoNavigateNode;
    public Visitor sinkStepNode;
    public Visitor enableActionNode;
    public Visitor disableActionNode;
    public Visitor hideLapClockNode;
    public Visitor showLapClockNode;
    public Visitor lapClockToggleNode;
    public Visitor listDispatcher;
    public Visitor flagDispatcher;
    public Visitor guardedDispatcher;
    public SlotVisitor unmarkNode;
    public SlotVisitor toggleMarkNode;
    public Visitor pauseLapNode;
    public Visitor resumeLapNode;

    public Action flashAnimator;

    public ButtonVisitor navRaceButtonState;
    public ButtonVisitor rectangleDeselectedState;
    public ButtonVisitor rectangleSelectedState;
    public ButtonVisitor splitIconAltState;
    public ButtonVisitor midpointSplitIconState;
    public ButtonVisitor deleteButtonState;
    public ButtonVisitor startIdleButtonState;
    public ButtonVisitor stopButtonState;
    public ButtonVisitor undoButtonState;
    public ButtonVisitor resetWarningButtonState;
    public ButtonVisitor resetWarningHighHandler;
    public ButtonVisitor clearIcon;
    public ButtonVisitor selectAllButtonState;
    public ButtonVisitor deselectAllButtonState;
    public ButtonVisitor lapFormatOnState;
    public ButtonVisitor lapFormatOffState;
    public ButtonVisitor millisecondsState;
    public ButtonVisitor centisecondsState;
    public ButtonVisitor decisecondsState;

    public ButtonVisitor undoButton;
    public ButtonVisitor stopFromDeselectAllHandler;
    public ButtonVisitor deleteButton;
    public ButtonVisitor navRaceButton;
    public ButtonVisitor navRaceFromDeleteButton;
    public ButtonVisitor midpointSplitOnButton;
    public ButtonVisitor midpointSplitOffButton;
    public ButtonVisitor turnOnLapFormatButton;
    public ButtonVisitor turnOffLapFormatButton;
    public ButtonVisitor deselectAllButton;
    public ButtonVisitor selectAllLinesHandler;
    public ButtonVisitor lapFormatToggleButton;
    public ButtonVisitor stopFromSelectAllHandler;
    public ButtonVisitor selectAllLinesFromStopHandler;
    public ButtonVisitor resetWarningLowHandler;
    public ButtonVisitor resetWarningLowFromStopHandler;
    public ButtonVisitor resetWarningBlinkButton;
    public ButtonVisitor resetWarningLowButton;
    public ButtonVisitor selectAllLinesFromResetWarningHandler;
    public ButtonVisitor undoHandler;
    public ButtonVisitor hideUndoButton;

    /**
     * Each field holds a single instance shared by every chain that names it. Calling setNext on
     * one node rewires it for all later runs, which is why callers relink before each use. All
     * nodes share the one viewModel passed in.
     */
    public RaceSoloController(Activity activity, SplitsViewModel viewModel,
                              StopwatchPresenter clockPresenter,
                              LinearLayoutCompat bottomPane,
                              View underSlideDark,
                              ConstraintLayout clockLayout,
                              ConstraintSet constraintSetTwo,
                              ConstraintSet constraintSetOne,
                              SplitLapAdapter splitAdapter,
                              RecyclerView recyclerView,
                              SlidingPaneLayout slidingPane) {

        clockStartNode = new ResetButtonController(viewModel, clockPresenter);
        clockStartDispatch = new StartButtonController(activity, viewModel, clockPresenter);
        clockStopNode = new SplitAnimator(activity, viewModel, clockPresenter, splitAdapter);
        splitNode = new SplitHandler(viewModel, splitAdapter);
        lapNode = new LapRemoveHandler(viewModel, splitAdapter);
        resetNode = new ResetWarningStep(activity, viewModel);
        pauseNode = new UndoToastHandler(activity, viewModel);
        counterThreeNode = new CounterThreeAction(viewModel, splitAdapter);
        counterTwoNode = new CounterTwoAction(viewModel, splitAdapter);
        counterOneNode = new CounterOneAction(viewModel, splitAdapter);
        modeThreeNode = new ModeThreeOption(viewModel, clockPresenter);
        modeTwoNode = new ModeTwoOption(viewModel, clockPresenter);
        modeOneNode = new ModeOneOption(viewModel, clockPresenter);
        channelThreeNode = new ChannelThreeOption(viewModel, clockPresenter);
        channelTwoNode = new ChannelTwoOption(viewModel, clockPresenter);
        channelOneNode = new ChannelOneOption(viewModel, clockPresenter);
        undoLastNode = new UndoLastHandler(viewModel, clockPresenter);
        undoRemoveNode = new UndoRemoveHandler(viewModel, clockPresenter);
        lapSelectorNode = new LapSelector(viewModel, splitAdapter);
        undoNavigateNode = new UndoNavigateHandler(viewModel, splitAdapter);
        sinkStepNode = new SinkStep(viewModel, clockPresenter, splitAdapter);
        enableActionNode = new EnableActionHandler(viewModel, splitAdapter);
        disableActionNode = new DisableActionHandler(viewModel, splitAdapter);
        // The show and hide presenters receive the same layout and the same two ConstraintSets, so
        // both act on one shared pair of sets.
        hideLapClockNode = new HideLapClockPresenter(activity, viewModel, clockPresenter,
                clockLayout, constraintSetTwo, constraintSetOne);
        showLapClockNode = new ShowLapClockPresenter(activity, viewModel, clockPresenter,
                clockLayout, constraintSetTwo, constraintSetOne);
        lapClockToggleNode = new LapClockToggle(activity, viewModel, clockPresenter);
        listDispatcher = new ListDispatcher(viewModel, splitAdapter);
        flagDispatcher = new FlagDispatcher(viewModel, splitAdapter);
        guardedDispatcher = new GuardedDispatcher(viewModel, splitAdapter);
        unmarkNode = new UnmarkHandler(viewModel, splitAdapter);
        toggleMarkNode = new ToggleMarkHandler(viewModel, splitAdapter);
        pauseLapNode = new PauseLapHandler(viewModel);
        resumeLapNode = new ResumeLapHandler(viewModel);

        flashAnimator = new BackgroundFlashAnimator(activity, viewModel,
                bottomPane, underSlideDark);

        navRaceButtonState = new NavRaceButtonState(viewModel);
        rectangleDeselectedState = new RectangleDeselectedButtonState(viewModel);
        rectangleSelectedState = new RectangleSelectedButtonState(viewModel);
        splitIconAltState = new SplitIconAltState(viewModel);
        midpointSplitIconState = new MidpointSplitIconState(viewModel);
        deleteButtonState = new DeleteButtonState(viewModel);
        startIdleButtonState = new StartIdleButtonState(viewModel);
        stopButtonState = new StopButtonState(viewModel);
        undoButtonState = new UndoButtonState(viewModel);
        resetWarningButtonState = new ResetWarningButtonState(viewModel);
        resetWarningHighHandler = new ResetWarningHighHandler(activity, viewModel, slidingPane);
        // This is the only node here built without the viewModel.
        clearIcon = new ClearIcon();
        selectAllButtonState = new SelectAllButtonState(viewModel);
        deselectAllButtonState = new DeselectAllButtonState(viewModel);
        lapFormatOnState = new LapFormatOnButtonState(viewModel);
        lapFormatOffState = new LapFormatOffButtonState(viewModel);
        millisecondsState = new MillisecondsButtonState(viewModel);
        centisecondsState = new CentisecondsButtonState(viewModel);
        decisecondsState = new DecisecondsButtonState(viewModel);

        // These toolbar state handlers all take the sliding pane as well as the activity and
        // viewModel.
        undoButton = new UndoButton(activity, viewModel, slidingPane);
        stopFromDeselectAllHandler = new StopFromDeselectAllHandler(activity, viewModel, slidingPane);
        deleteButton = new DeleteButton(activity, viewModel, slidingPane);
        navRaceButton = new NavRaceButton(activity, viewModel, slidingPane);
        navRaceFromDeleteButton = new NavRaceFromDeleteButton(activity, viewModel, slidingPane);
        midpointSplitOnButton = new MidpointSplitOnButton(activity, viewModel, slidingPane);
        midpointSplitOffButton = new MidpointSplitOffButton(activity, viewModel, slidingPane);
        turnOnLapFormatButton = new TurnOnLapFormatButton(activity, viewModel, slidingPane);
        turnOffLapFormatButton = new TurnOffLapFormatButton(activity, viewModel, slidingPane);
        deselectAllButton = new DeselectAllButton(activity, viewModel, slidingPane);
        selectAllLinesHandler = new SelectAllLinesHandler(activity, viewModel, slidingPane);
        lapFormatToggleButton = new LapFormatToggleButton(activity, viewModel, slidingPane);
        stopFromSelectAllHandler = new StopFromSelectAllHandler(activity, viewModel, slidingPane);
        selectAllLinesFromStopHandler = new SelectAllLinesFromStopHandler(activity, viewModel, slidingPane);
        resetWarningLowHandler = new ResetWarningLowHandler(activity, viewModel, slidingPane);
        resetWarningLowFromStopHandler = new ResetWarningLowFromStopHandler(activity, viewModel, slidingPane);
        resetWarningBlinkButton = new ResetWarningBlinkButton(activity, viewModel, slidingPane);
        resetWarningLowButton = new ResetWarningLowButton(activity, viewModel, slidingPane);
        selectAllLinesFromResetWarningHandler = new SelectAllLinesFromResetWarningHandler(activity, viewModel, slidingPane);
        undoHandler = new UndoHandler(activity, viewModel, slidingPane);
        hideUndoButton = new HideUndoButton(activity, viewModel, slidingPane);
    }

    /**
     * Records a split and then refreshes the start/stop button. The holder is passed through so
     * the chain can act on its current action.
     */
    public void recordLap(Holder buttonStateManager, ImageButton startStopButton, ImageButton lapClockButton) {
        // The time is read once, before any node runs, so the whole chain works from the moment of
        // the call.
        long currentTimeMillis = System.currentTimeMillis();

        // The links are set on every call because these nodes are shared and may have been linked
        // differently elsewhere. The order is clockStopNode, then clockStartDispatch, then
        // lapTimer.
        clockStopNode.setNext(clockStartDispatch);
        clockStartDispatch.setNext(lapTimer);
        clockStopNode.requestSplit(currentTimeMillis, lapClockButton, buttonStateManager);
        // Runs after requestSplit, so it starts whatever action the holder has once the split
        // chain has finished.
        buttonStateManager.action.start();

        // Uses the same node order as the start/stop chain in the fragment's onCreateView, so that
        // button ends up in the same state.
        StopwatchHelper.playAnimationChain(buttonStateManager, startStopButton,
                stopButtonState, resetWarningButtonState, resetWarningHighHandler,
                deselectAllButtonState, selectAllButtonState, clearIcon);
    }
}
