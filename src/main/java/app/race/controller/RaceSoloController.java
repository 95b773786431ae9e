/*
 * Builds and holds every node the race screen plays in chains: visitor and action objects, most
 * bound to the shared view model and, depending on the node, to the clock presenter, the split
 * adapter, the activity, the clock layout and constraint sets, or the sliding pane. The
 * constructor only creates nodes and links none of them. Links are set at each use, by
 * StopwatchHelper.playAnimationChain or by explicit setNext calls, because nodes such as endAction
 * and buttonEndAction recur in several chains. recordLap runs the chain headed by clockStopNode,
 * then a button chain, on the caller's Holder.
 */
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
 * The fragment creates one controller in each onCreateView and reaches every node through these
 * public fields. recordLap is the only method besides the constructor.
 */
public class RaceSoloController {
    /**
     * Created at declaration with no arguments, so it needs nothing from the screen. Both files
     * append it as the last node of a chain, directly after buttonEndAction wherever both appear.
     */
    public ClickHandler endAction = new ClickHandler();

    /**
     * Nodes typed Visitor are visited through the holder without a button. The fragment runs
     * openAnimation and closeAnimation around each lap selection, and guardedDispatcher and
     * displayAnimation as the view is destroyed, each followed by endAction.
     */
    public Visitor startFirstAnimation;
    /**
     * These two TimedButtonVisitor fields are the only nodes handed a timestamp. recordLap links
     * clockStopNode to clockStartDispatch and visits clockStopNode with the time and the lap clock
     * button.
     */
    public TimedButtonVisitor clockStartDispatch;
    public TimedButtonVisitor clockStopNode;
    public Visitor stopFirstAnimation;
    public Visitor lapAnimation;
    public Visitor startSecondAnimation;
    public Visitor modeFirstAnimation;
    public Visitor settingsFirstAnimation;
    public Visitor settingsSecondAnimation;
    public Visitor settingsThirdAnimation;
    public Visitor topFirstAnimation;
    public Visitor topSecondAnimation;
    public Visitor topThirdAnimation;
    public Visitor bottomFirstAnimation;
    public Visitor bottomSecondAnimation;
    public Visitor bottomThirdAnimation;
    public Visitor modeSecondAnimation;
    public Visitor modeThirdAnimation;
    public Visitor modeFourthAnimation;
    public Visitor modeFifthAnimation;
    public Visitor startThirdAnimation;
    public Visitor stopSecondAnimation;
    public Visitor stopThirdAnimation;
    public Visitor displayAnimation;
    public Visitor showAnimation;
    public Visitor modeExtraAnimation;
    public Visitor startFourthAnimation;
    public Visitor startFifthAnimation;
    public Visitor guardedDispatcher;
    /**
     * SlotVisitor nodes take a lap index instead of a button. The fragment passes the selected lap
     * through unmarkNode and then toggleMarkNode.
     */
    public SlotVisitor unmarkNode;
    public SlotVisitor toggleMarkNode;
    public Visitor openAnimation;
    public Visitor closeAnimation;

    /**
     * The one Action node. The fragment assigns it to the holder after a lap selection, so later
     * perform() calls on that holder run it.
     */
    public Action finishAction;

    /**
     * ButtonVisitor nodes are played on an ImageButton given at the head of a chain. In every
     * chain shown, a node whose name starts with underN or over1 is played on the fragment's
     * button field of that name.
     */
    public ButtonVisitor under6FirstAnimation;
    public ButtonVisitor under3FirstAnimation;
    public ButtonVisitor under3SecondAnimation;
    public ButtonVisitor over1FirstAnimation;
    public ButtonVisitor under5ThirdAnimation;
    public ButtonVisitor under6SecondAnimation;
    public ButtonVisitor over1SecondAnimation;
    public ButtonVisitor under1CommonFirstAnimation;
    public ButtonVisitor under2StartStopAnimation;
    public ButtonVisitor under1CommonSecondAnimation;
    public ButtonVisitor under1StartModeAnimation;
    public ButtonVisitor buttonEndAction;
    public ButtonVisitor under1CommonFourthAnimation;
    public ButtonVisitor under1CommonThirdAnimation;
    public ButtonVisitor under5FirstAnimation;
    public ButtonVisitor under5SecondAnimation;
    public ButtonVisitor under4FirstAnimation;
    public ButtonVisitor under4SecondAnimation;
    public ButtonVisitor under4ThirdAnimation;

    /**
     * Toolbar-state nodes from here on are built from the activity, the view model and the sliding
     * pane. Most state nodes above take the view model alone.
     */
    public ButtonVisitor under2ModeAnimation;
    public ButtonVisitor under1StartLastAnimation;
    public ButtonVisitor deleteButton;
    public ButtonVisitor under6StartAnimation;
    public ButtonVisitor under6LapAnimation;
    public ButtonVisitor midpointSplitOnButton;
    public ButtonVisitor midpointSplitOffButton;
    public ButtonVisitor under5StartFirstAnimation;
    public ButtonVisitor under5StartSecondAnimation;
    public ButtonVisitor under1StartThirdAnimation;
    public ButtonVisitor selectAllLinesHandler;
    public ButtonVisitor under5StopAnimation;
    public ButtonVisitor under1StopLapAnimation;
    public ButtonVisitor selectAllLinesFromStopHandler;
    public ButtonVisitor under1StopAnimation;
    public ButtonVisitor under1StartFirstAnimation;
    public ButtonVisitor under1StartSecondAnimation;
    public ButtonVisitor under1LapFirstAnimation;
    public ButtonVisitor selectAllLinesFromResetWarningHandler;
    public ButtonVisitor under2Animation;
    public ButtonVisitor hideUndoButton;
    public ButtonVisitor under1LapSecondAnimation;

    /**
     * Builds every node eagerly and links none. Linking is left to each use site because several
     * nodes sit at different positions in different chains. For example, buttonEndAction is
     * followed by endAction in some chains and ends others.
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

        // Every node in this block shares one viewModel instance. Where a node also takes the
        // split adapter or clock presenter, it is the same adapter and presenter the fragment uses
        // for its list and clock text.
        startFirstAnimation = new ResetButtonController(viewModel, clockPresenter);
        clockStartDispatch = new StartButtonController(activity, viewModel, clockPresenter);
        // clockStopNode heads the chain in recordLap, so it is the first node to receive the lap
        // timestamp and the lap clock button.
        clockStopNode = new SplitAnimator(activity, viewModel, clockPresenter, splitAdapter);
        stopFirstAnimation = new SplitHandler(viewModel, splitAdapter);
        lapAnimation = new LapRemoveHandler(viewModel, splitAdapter);
        startSecondAnimation = new ResetWarningStep(activity, viewModel);
        modeFirstAnimation = new UndoToastHandler(activity, viewModel);
        // The three counter actions, and the three mode and three channel options below, are built
        // in descending order, three to one. The counters take the adapter and the options take
        // the presenter.
        settingsFirstAnimation = new CounterThreeAction(viewModel, splitAdapter);
        settingsSecondAnimation = new CounterTwoAction(viewModel, splitAdapter);
        settingsThirdAnimation = new CounterOneAction(viewModel, splitAdapter);
        topFirstAnimation = new ModeThreeOption(viewModel, clockPresenter);
        topSecondAnimation = new ModeTwoOption(viewModel, clockPresenter);
        topThirdAnimation = new ModeOneOption(viewModel, clockPresenter);
        bottomFirstAnimation = new ChannelThreeOption(viewModel, clockPresenter);
        bottomSecondAnimation = new ChannelTwoOption(viewModel, clockPresenter);
        bottomThirdAnimation = new ChannelOneOption(viewModel, clockPresenter);
        // Of the next five nodes, UndoLastHandler and UndoRemoveHandler take the presenter,
        // LapSelector and UndoNavigateHandler take the adapter, and SinkStep takes both.
        modeSecondAnimation = new UndoLastHandler(viewModel, clockPresenter);
        modeThirdAnimation = new UndoRemoveHandler(viewModel, clockPresenter);
        modeFourthAnimation = new LapSelector(viewModel, splitAdapter);
        modeFifthAnimation = new UndoNavigateHandler(viewModel, splitAdapter);
        startThirdAnimation = new SinkStep(viewModel, clockPresenter, splitAdapter);
        stopSecondAnimation = new EnableActionHandler(viewModel, splitAdapter);
        stopThirdAnimation = new DisableActionHandler(viewModel, splitAdapter);
        // The hide and show lap clock nodes receive the same clockLayout and the same two
        // ConstraintSet objects in the same argument order. displayAnimation is the one the
        // fragment plays from onDestroyView.
        displayAnimation = new HideLapClockPresenter(activity, viewModel, clockPresenter,
                clockLayout, constraintSetTwo, constraintSetOne);
        showAnimation = new ShowLapClockPresenter(activity, viewModel, clockPresenter,
                clockLayout, constraintSetTwo, constraintSetOne);
        modeExtraAnimation = new LapClockToggle(activity, viewModel, clockPresenter);
        // The three dispatchers and two mark handlers take the view model and the adapter.
        // guardedDispatcher is played when the view is destroyed, and unmarkNode and
        // toggleMarkNode receive the selected lap index.
        startFourthAnimation = new ListDispatcher(viewModel, splitAdapter);
        startFifthAnimation = new FlagDispatcher(viewModel, splitAdapter);
        guardedDispatcher = new GuardedDispatcher(viewModel, splitAdapter);
        unmarkNode = new UnmarkHandler(viewModel, splitAdapter);
        toggleMarkNode = new ToggleMarkHandler(viewModel, splitAdapter);
        // These two need only the view model; the fragment plays openAnimation first and
        // closeAnimation last when a lap is selected.
        openAnimation = new PauseLapHandler(viewModel);
        closeAnimation = new ResumeLapHandler(viewModel);

        // The only Action built here and the only node given bottomPane and underSlideDark. The
        // fragment puts it in the holder on lap selection, replacing the earlier action.
        finishAction = new BackgroundFlashAnimator(activity, viewModel,
                bottomPane, underSlideDark);

        // State nodes, built from the view model alone apart from ResetWarningHighHandler and
        // ClearIcon. In the fragment's chains they come after the button and ahead of
        // buttonEndAction.
        under6FirstAnimation = new NavRaceButtonState(viewModel);
        under3FirstAnimation = new RectangleDeselectedButtonState(viewModel);
        under3SecondAnimation = new RectangleSelectedButtonState(viewModel);
        over1FirstAnimation = new SplitIconAltState(viewModel);
        under5ThirdAnimation = new MidpointSplitIconState(viewModel);
        under6SecondAnimation = new DeleteButtonState(viewModel);
        over1SecondAnimation = new StartIdleButtonState(viewModel);
        under1CommonFirstAnimation = new StopButtonState(viewModel);
        under2StartStopAnimation = new UndoButtonState(viewModel);
        under1CommonSecondAnimation = new ResetWarningButtonState(viewModel);
        // Built like the toolbar-state nodes below, with activity and sliding pane, yet it sits
        // third among the state nodes of the first lower button's chain.
        under1StartModeAnimation = new ResetWarningHighHandler(activity, viewModel, slidingPane);
        // ClearIcon takes no arguments, so it depends on no screen state. As buttonEndAction it
        // closes most button chains, directly before endAction wherever both appear.
        buttonEndAction = new ClearIcon();
        under1CommonFourthAnimation = new SelectAllButtonState(viewModel);
        under1CommonThirdAnimation = new DeselectAllButtonState(viewModel);
        under5FirstAnimation = new LapFormatOnButtonState(viewModel);
        under5SecondAnimation = new LapFormatOffButtonState(viewModel);
        // The milliseconds, centiseconds and deciseconds nodes are chained in that order in each
        // chain on the fourth lower button.
        under4FirstAnimation = new MillisecondsButtonState(viewModel);
        under4SecondAnimation = new CentisecondsButtonState(viewModel);
        under4ThirdAnimation = new DecisecondsButtonState(viewModel);

        // In the lap-selection chains these nodes come first, ahead of any state nodes above for
        // the same button.
        under2ModeAnimation = new UndoButton(activity, viewModel, slidingPane);
        under1StartLastAnimation = new StopFromDeselectAllHandler(activity, viewModel, slidingPane);
        deleteButton = new DeleteButton(activity, viewModel, slidingPane);
        under6StartAnimation = new NavRaceButton(activity, viewModel, slidingPane);
        under6LapAnimation = new NavRaceFromDeleteButton(activity, viewModel, slidingPane);
        // The fragment links the off and on midpoint-split nodes by hand: off first, then on,
        // ahead of the lap format nodes.
        midpointSplitOnButton = new MidpointSplitOnButton(activity, viewModel, slidingPane);
        midpointSplitOffButton = new MidpointSplitOffButton(activity, viewModel, slidingPane);
        under5StartFirstAnimation = new TurnOnLapFormatButton(activity, viewModel, slidingPane);
        under5StartSecondAnimation = new TurnOffLapFormatButton(activity, viewModel, slidingPane);
        under1StartThirdAnimation = new DeselectAllButton(activity, viewModel, slidingPane);
        selectAllLinesHandler = new SelectAllLinesHandler(activity, viewModel, slidingPane);
        under5StopAnimation = new LapFormatToggleButton(activity, viewModel, slidingPane);
        under1StopLapAnimation = new StopFromSelectAllHandler(activity, viewModel, slidingPane);
        selectAllLinesFromStopHandler = new SelectAllLinesFromStopHandler(activity, viewModel, slidingPane);
        under1StopAnimation = new ResetWarningLowHandler(activity, viewModel, slidingPane);
        under1StartFirstAnimation = new ResetWarningLowFromStopHandler(activity, viewModel, slidingPane);
        under1StartSecondAnimation = new ResetWarningBlinkButton(activity, viewModel, slidingPane);
        under1LapFirstAnimation = new ResetWarningLowButton(activity, viewModel, slidingPane);
        selectAllLinesFromResetWarningHandler = new SelectAllLinesFromResetWarningHandler(activity, viewModel, slidingPane);
        under2Animation = new UndoHandler(activity, viewModel, slidingPane);
        hideUndoButton = new HideUndoButton(activity, viewModel, slidingPane);
        // A second node of this class, so the delete chain and the start/stop chain each hold one.
        under1LapSecondAnimation = new StopFromDeselectAllHandler(activity, viewModel, slidingPane);
    }

    /**
     * Runs one lap through the timed chain and then refreshes a button. The holder is shared with
     * the caller's other chains, lapClockButton goes to the timed chain only, and startStopButton
     * goes to the button chain played last.
     */
    public void recordLap(Holder buttonStateManager, ImageButton startStopButton, ImageButton lapClockButton) {
        // Read once, before any node runs, so the value handed to the chain head is the time of
        // this call rather than of some later step.
        long currentTimeMillis = System.currentTimeMillis();

        // The links are set on every call because these nodes are shared and may have been linked
        // differently elsewhere. The order is clockStopNode, then clockStartDispatch, then
        // endAction.
        clockStopNode.setNext(clockStartDispatch);
        clockStartDispatch.setNext(endAction);
        // The timestamp and lap clock button go only to clockStopNode, the head;
        // clockStartDispatch and endAction are reached through the links set just above.
        clockStopNode.visitHolder(currentTimeMillis, lapClockButton, buttonStateManager);
        // Runs after visitHolder, so it starts whatever action the holder has once the split
        // chain has finished.
        buttonStateManager.action.perform();

        // Same nodes in the same order as the chain the fragment plays on its first lower button
        // in onCreateView, so the passed button is refreshed the same way after a lap.
        StopwatchHelper.playAnimationChain(buttonStateManager, startStopButton,
                under1CommonFirstAnimation, under1CommonSecondAnimation, under1StartModeAnimation,
                under1CommonThirdAnimation, under1CommonFourthAnimation, buttonEndAction);
    }
}
