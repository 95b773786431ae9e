/*
 * Assembles the handler objects for one stopwatch screen: the constructor builds each one from the
 * view model, presenter, adapters, views, controller and status it is given, and stores it in a
 * public field. Every object except ResetState, ClickHandler and ClearIcon receives the same
 * SplitsViewModel, so nearly all of them hold a reference to one model instance. The constructor
 * links nothing; only bindButtons joins the three timed visitors and the click handler into one
 * chain. bindButtons then runs that chain for a holder, fires the holder's action and plays two
 * animation chains on the left and right buttons.
 */
package app.ui.panel;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.flow.pending.PendingDispatcher;
import app.flow.steps.DualSinkStep;
import app.flow.steps.reset.ResetWarningStep;
import app.race.click.ClickHandler;
import app.race.control.Controller;
import app.race.holder.Holder;
import app.race.lap.UndoStartHandler;
import app.race.lap.UndoStopHandler;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.TimedButtonVisitor;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.recording.mark.ToggleMarkAllHandler;
import app.recording.scroll.RecyclerScrollHandler;
import app.recording.scroll.ScrollToStartHandler;
import app.recording.select.FirstSelectHandler;
import app.recording.select.SecondSelectHandler;
import app.recording.select.SelectAllHandler;
import app.recording.unmark.UnmarkAllHandler;
import app.split.actions.ForwardAction;
import app.split.actions.LapClearAction;
import app.split.actions.LapListAction;
import app.split.actions.SplitHitAction;
import app.split.actions.SplitRecordAction;
import app.split.actions.flag.FlagOffAction;
import app.split.actions.flag.FlagOnAction;
import app.split.actions.first.ModeOneAction;
import app.split.actions.first.ModeThreeAction;
import app.split.actions.first.ModeTwoAction;
import app.split.actions.second.SecondOneAction;
import app.split.actions.second.SecondThreeAction;
import app.split.actions.second.SecondTwoAction;
import app.timer.modes.LapModeAction;
import app.timer.modes.MatchModeAction;
import app.timer.modes.RaceModeAction;
import app.timer.buttons.BlankIconBinder;
import app.timer.buttons.CentisecondIconBinder;
import app.timer.buttons.DecisecondIconBinder;
import app.timer.buttons.LapOffIconBinder;
import app.timer.buttons.LapOnIconBinder;
import app.timer.buttons.MatchListIconBinder;
import app.timer.buttons.MillisecondIconBinder;
import app.timer.buttons.NavRaceIconBinder;
import app.timer.animatedbuttons.LapClockOffAnimator;
import app.timer.animatedbuttons.LapClockOffHideAnimator;
import app.timer.animatedbuttons.LapClockOnAnimator;
import app.timer.animatedbuttons.LapClockOnHideAnimator;
import app.timer.animatedbuttons.MatchListButton;
import app.timer.animatedbuttons.MatchListsAnimator;
import app.timer.animatedbuttons.MidpointListButton;
import app.timer.animatedbuttons.MidpointSplitAnimator;
import app.timer.animatedbuttons.MidpointSplitHideAnimator;
import app.timer.animatedbuttons.NavRaceDeleteAnimator;
import app.timer.animatedbuttons.NavRaceSelectAnimator;
import app.ui.sortbutton.AlphaBottomToTopButton;
import app.ui.sortbutton.AlphaTopToBottomButton;
import app.ui.sortbutton.NextUpButton;
import app.ui.sortbutton.UnsortedButton;
import app.ui.lapclock.ClockHideLayout;
import app.ui.lapclock.ClockShowLayout;
import app.ui.lapclock.LapSelection;
import app.stopwatch.split.ui.ClearLapsTask;
import app.stopwatch.split.ui.DeleteSelectedLapsTask;
import app.stopwatch.split.ui.ShiftLapsTask;
import app.stopwatch.split.ui.SplitButtonAnimator;
import app.stopwatch.split.ui.SplitTextUpdater;
import app.playback.modes.RepeatAllMode;
import app.playback.modes.ResetState;
import app.playback.modes.ShuffleMode;
import app.playback.modes.TimeLimitMode;
import app.playback.queue.MoveItemToEnd;
import app.playback.queue.MoveItemToPosition;
import app.playback.queue.RemoveFirstItem;
import app.playback.queue.RemoveLastItem;
import app.playback.queue.RemoveMatchingItem;
import app.ui.buttons.ResetButtonController;
import app.ui.buttons.StartButtonController;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.ui.split.LapRemoveHandler;
import app.stopwatch.ui.lapaction.PauseLapHandler;
import app.stopwatch.ui.lapaction.ResumeLapHandler;
import app.ui.recall.adapter.LapRecallAdapter;
import app.ui.recall.adapter.SplitRecallAdapter;
import app.splits.viewmodel.SplitsViewModel;
import app.ui.buttons3.DeleteButtonState;
import app.ui.buttons3.DeselectAllButtonState;
import app.ui.buttons3.MidpointSplitIconState;
import app.ui.buttons3.ResetWarningButtonState;
import app.ui.buttons3.SelectAllButtonState;
import app.ui.buttons3.SplitIconAltState;
import app.ui.buttons3.StartIdleButtonState;
import app.ui.buttons3.StopButtonState;
import app.ui.buttons3.UndoButtonState;
import app.ui.buttons3.WatchDeselectedButtonState;
import app.ui.buttons3.WatchSelectedButtonState;
import app.ui.icons.ClearIcon;
import app.stopwatch.ui.toolbar.states.DeselectAllButton;
import app.stopwatch.ui.toolbar.states.HideUndoButton;
import app.stopwatch.ui.toolbar.states.ListMatchButton;
import app.stopwatch.ui.toolbar.states.MidpointSplitButton;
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
import app.stopwatch.ui.toolbar.states.UndoButton;
import app.stopwatch.ui.toolbar.states.UndoHandler;

/**
 * Builds every handler for one screen from the same shared collaborators and exposes each as a
 * public field named after the type the constructor assigns to it.
 * bindButtons then wires a subset of these objects to one holder's buttons.
 */
public class ScreenAssembler {
    /**
     * Typed as the concrete ClickHandler rather than a visitor interface, so bindButtons can hand
     * it both to setNext as the chain's end and to playAnimationChain as the right chain's last
     * entry.
     */
    public ClickHandler state = new ClickHandler();
    public Visitor resetButtonController;
    /**
     * One of only three TimedButtonVisitor fields, and bindButtons links all three; this one is
     * the last timed link before the click handler.
     */
    public TimedButtonVisitor startButtonController;
    public Visitor lapListAction;
    /**
     * One of five SlotVisitor fields, with deleteSelectedLapsTask, splitTextUpdater,
     * unmarkAllHandler and toggleMarkAllHandler; bindButtons uses none of them.
     */
    public SlotVisitor lapSelection;
    public Visitor pendingDispatcher;
    /**
     * Head of the timed chain: bindButtons calls visitHolder on this object alone, so the later
     * links are reached only if it passes the call on.
     */
    public TimedButtonVisitor splitHitAction;
    public Visitor splitRecordAction;
    public Visitor lapRemoveHandler;
    public Visitor dualSinkStep;
    public Visitor pauseLapHandler;
    public Visitor resumeLapHandler;
    public Visitor resetWarningStep;
    public Visitor undoStartHandler;
    public Visitor undoStopHandler;
    public Visitor removeLastItem;
    public Visitor removeFirstItem;
    public Visitor moveItemToPosition;
    public Visitor moveItemToEnd;
    public Visitor removeMatchingItem;
    public Visitor resetState;
    public Visitor timeLimitMode;
    public Visitor repeatAllMode;
    public Visitor shuffleMode;
    /**
     * The four sort buttons are typed as ButtonVisitor, unlike the playback modes just above,
     * which are plain Visitors.
     */
    public ButtonVisitor unsortedButton;
    public ButtonVisitor alphaBottomToTopButton;
    public ButtonVisitor alphaTopToBottomButton;
    public ButtonVisitor nextUpButton;
    public Visitor recyclerScrollHandler;
    public Visitor clockHideLayout;
    public Visitor clockShowLayout;
    public Visitor flagOnAction;
    public Visitor flagOffAction;
    public Visitor modeThreeAction;
    public Visitor modeTwoAction;
    public Visitor modeOneAction;
    public Visitor secondThreeAction;
    public Visitor secondTwoAction;
    public Visitor secondOneAction;
    public Visitor matchModeAction;
    public Visitor raceModeAction;
    public Visitor lapModeAction;
    public Visitor selectAllHandler;
    public Visitor secondSelectHandler;
    public Visitor scrollToStartHandler;
    public SlotVisitor deleteSelectedLapsTask;
    public Visitor shiftLapsTask;
    public Visitor clearLapsTask;
    public SlotVisitor splitTextUpdater;
    /**
     * Its constructor is the only one in the timed chain to receive the splits RecyclerView;
     * elsewhere that view goes only to the two clock layouts.
     */
    public TimedButtonVisitor splitButtonAnimator;
    public SlotVisitor unmarkAllHandler;
    public SlotVisitor toggleMarkAllHandler;
    public Visitor lapClearAction;
    public Visitor forwardAction;
    /**
     * First entry of the right button's animation chain in bindButtons.
     */
    public ButtonVisitor matchListIconBinder;
    public ButtonVisitor watchDeselectedButtonState;
    public ButtonVisitor watchSelectedButtonState;
    public ButtonVisitor splitIconAltState;
    public ButtonVisitor midpointSplitIconState;
    public ButtonVisitor deleteButtonState;
    public ButtonVisitor startIdleButtonState;
    /**
     * First entry of the left button's animation chain in bindButtons.
     */
    public ButtonVisitor stopButtonState;
    public ButtonVisitor undoButtonState;
    public ButtonVisitor resetWarningButtonState;
    public ButtonVisitor resetWarningHighHandler;
    /**
     * The same instance is passed in both animation chains, so anything it keeps between calls is
     * common to the left and right buttons.
     */
    public ButtonVisitor clearIcon;
    public ButtonVisitor selectAllButtonState;
    public ButtonVisitor deselectAllButtonState;
    public ButtonVisitor navRaceIconBinder;
    public ButtonVisitor blankIconBinder;
    /**
     * lapOnIconBinder and lapOffIconBinder both sit in the right chain, the on-binder directly
     * before the off-binder.
     */
    public ButtonVisitor lapOnIconBinder;
    public ButtonVisitor lapOffIconBinder;
    /**
     * The millisecond, centisecond and decisecond binders are built alike, from the view model
     * only, and bindButtons uses none of them.
     */
    public ButtonVisitor millisecondIconBinder;
    public ButtonVisitor centisecondIconBinder;
    public ButtonVisitor decisecondIconBinder;
    public ButtonVisitor navRaceDeleteAnimator;
    public ButtonVisitor navRaceSelectAnimator;
    public ButtonVisitor midpointSplitAnimator;
    public ButtonVisitor matchListsAnimator;
    public ButtonVisitor lapClockOffHideAnimator;
    public ButtonVisitor lapClockOnHideAnimator;
    public ButtonVisitor lapClockOnAnimator;
    public ButtonVisitor lapClockOffAnimator;
    public ButtonVisitor midpointListButton;
    public ButtonVisitor matchListButton;
    public ButtonVisitor undoButton;
    public ButtonVisitor stopFromDeselectAllHandler;
    public ButtonVisitor midpointSplitButton;
    public ButtonVisitor deselectAllButton;
    public ButtonVisitor selectAllLinesHandler;
    public ButtonVisitor midpointSplitHideAnimator;
    public ButtonVisitor stopFromSelectAllHandler;
    public ButtonVisitor selectAllLinesFromStopHandler;
    public ButtonVisitor resetWarningLowFromStopHandler;
    public ButtonVisitor resetWarningBlinkButton;
    public ButtonVisitor resetWarningLowButton;
    public ButtonVisitor resetWarningLowHandler;
    public ButtonVisitor selectAllLinesFromResetWarningHandler;
    public ButtonVisitor navRaceFromDeleteButton;
    public ButtonVisitor hideUndoButton;
    public ButtonVisitor undoHandler;
    public ButtonVisitor listMatchButton;

    /**
     * Links the timed visitors, runs them for one holder, fires the holder's action, then plays
     * both animation chains. The links are stored inside the shared visitor objects, so a second
     * call for another holder sets the same links again rather than building a new chain, and
     * every holder bound through one assembler passes through the same instances. infoButton
     * reaches only the timed chain, while leftButton and rightButton reach only the animation
     * chains.
     */
    public void bindButtons(Holder holder, ImageButton leftButton, ImageButton rightButton, ImageButton infoButton) {
        // Wall-clock milliseconds read once, so every link that is handed the time sees the same
        // value for this holder.
        long holderTime = System.currentTimeMillis();
        TimedButtonVisitor splitHandler = this.splitHitAction;
        TimedButtonVisitor remoteHandler = this.splitButtonAnimator;
        TimedButtonVisitor localHandler = this.startButtonController;
        // The locals name the very objects the fields hold, so the setNext calls below change the
        // fields' instances, not copies.
        ClickHandler previousAction = this.state;

        // Chain: split action -> split button animator -> start button -> click handler
        splitHandler.setNext(remoteHandler);
        // The middle link points to startButtonController. The
        // splitButtonAnimator sits between it and the SplitHitAction.
        remoteHandler.setNext(localHandler);
        // The click handler closes the chain and is given no next link of its own here.
        localHandler.setNext(previousAction);

        // Only the head is called; the time, the info button and the holder reach the later links
        // solely through the chain, which is why the three setNext calls must come first.
        splitHandler.visitHolder(holderTime, infoButton, holder);
        // Runs only after visitHolder has returned, so the holder's action fires after the chain's
        // visit rather than during it.
        holder.action.perform();

        // Four visitors, handed to the helper in this order for the left button; the shared clear
        // icon comes last.
        StopwatchHelper.playAnimationChain(holder, leftButton, this.stopButtonState, this.resetWarningHighHandler, this.resetWarningButtonState, this.clearIcon);
        // Six entries for the right button: match-list icon, midpoint split icon, lap-on then
        // lap-off icons, the shared clear icon and finally the click handler. Because this
        // compiles, the helper must accept a ClickHandler alongside the ButtonVisitors.
        StopwatchHelper.playAnimationChain(holder, rightButton, this.matchListIconBinder, this.midpointSplitIconState, this.lapOnIconBinder, this.lapOffIconBinder, this.clearIcon, this.state);
    }

    /**
     * Builds every handler and stores it in its field; nothing is linked or run here. Most views
     * reach few objects: laps, clockLayoutFull and both ConstraintSets go only to the two clock
     * layouts, splits goes to those and splitButtonAnimator, and opponents goes only to
     * RecyclerScrollHandler. Where a field is assigned twice, the later line decides what it holds
     * when construction ends.
     */
    public ScreenAssembler(Activity activity, SplitsViewModel splitsViewModel, StopwatchPresenter timerPresenter, RecyclerView laps, RecyclerView splits, ConstraintLayout clockLayoutFull, ConstraintSet mainClock, ConstraintSet miniClock, Controller mainController, LapRecallAdapter lapRecallAdapter, SplitRecallAdapter splitRecallAdapter, RecyclerView opponents, SlidingPaneLayout slidingPane, RaceStatus raceStatus, TextView lapsView) {
        // Both button controllers get the same view model and presenter; only the start controller
        // also gets the activity, and only it is later linked into the timed chain.
        this.resetButtonController = new ResetButtonController(splitsViewModel, timerPresenter);
        this.startButtonController = new StartButtonController(activity, splitsViewModel, timerPresenter);
        this.lapListAction = new LapListAction(splitsViewModel, lapRecallAdapter);
        // mainController goes here and to the playback modes, lap tasks and mark handlers, so all
        // of them share one controller instance.
        this.lapSelection = new LapSelection(splitsViewModel, timerPresenter, mainController);
        this.pendingDispatcher = new PendingDispatcher(splitsViewModel, mainController);
        // Gets the activity and the split recall adapter but not the presenter; bindButtons makes
        // it the head of the timed chain.
        this.splitHitAction = new SplitHitAction(activity, splitsViewModel, splitRecallAdapter);
        this.splitRecordAction = new SplitRecordAction(splitsViewModel, splitRecallAdapter, mainController);
        this.lapRemoveHandler = new LapRemoveHandler(splitsViewModel, splitRecallAdapter);
        this.dualSinkStep = new DualSinkStep(splitsViewModel, timerPresenter, splitRecallAdapter, mainController);
        this.pauseLapHandler = new PauseLapHandler(splitsViewModel);
        this.resumeLapHandler = new ResumeLapHandler(splitsViewModel);
        this.resetWarningStep = new ResetWarningStep(activity, splitsViewModel);
        this.undoStartHandler = new UndoStartHandler(activity, splitsViewModel);
        this.undoStopHandler = new UndoStopHandler(activity, splitsViewModel);
        this.removeLastItem = new RemoveLastItem(splitsViewModel, timerPresenter);
        this.removeFirstItem = new RemoveFirstItem(splitsViewModel, timerPresenter);
        this.moveItemToPosition = new MoveItemToPosition(splitsViewModel, timerPresenter, splitRecallAdapter, mainController);
        this.moveItemToEnd = new MoveItemToEnd(splitsViewModel, splitRecallAdapter);
        this.removeMatchingItem = new RemoveMatchingItem(splitsViewModel, splitRecallAdapter);
        // The same raceStatus instance goes to the reset state, the three playback modes and the
        // four sort buttons, so they all act on one status object.
        this.resetState = new ResetState(raceStatus);
        // The three playback modes take mainController in addition to the shared status, whereas
        // ResetState is built from raceStatus alone.
        this.timeLimitMode = new TimeLimitMode(splitsViewModel, raceStatus, mainController);
        this.repeatAllMode = new RepeatAllMode(splitsViewModel, raceStatus, mainController);
        this.shuffleMode = new ShuffleMode(splitsViewModel, raceStatus, mainController);
        // The four sort buttons share the view model and raceStatus; the model is where one sort
        // choice becomes visible to the others.
        this.unsortedButton = new UnsortedButton(splitsViewModel, raceStatus);
        this.alphaBottomToTopButton = new AlphaBottomToTopButton(splitsViewModel, raceStatus);
        this.alphaTopToBottomButton = new AlphaTopToBottomButton(splitsViewModel, raceStatus);
        this.nextUpButton = new NextUpButton(splitsViewModel, raceStatus);
        // The only object given the opponents list.
        this.recyclerScrollHandler = new RecyclerScrollHandler(splitsViewModel, opponents);
        // Both clock layouts receive identical arguments, including the full-clock layout and both
        // ConstraintSets, so they hold the same layout and the same two sets.
        this.clockHideLayout = new ClockHideLayout(activity, splitsViewModel, timerPresenter, mainController, lapRecallAdapter, laps, splits, clockLayoutFull, mainClock, miniClock);
        this.clockShowLayout = new ClockShowLayout(activity, splitsViewModel, timerPresenter, mainController, lapRecallAdapter, laps, splits, clockLayoutFull, mainClock, miniClock);
        this.flagOnAction = new FlagOnAction(splitsViewModel, lapRecallAdapter);
        this.flagOffAction = new FlagOffAction(splitsViewModel, lapRecallAdapter);
        // The three mode actions here and the three second actions below are all built from just
        // the view model and presenter.
        this.modeThreeAction = new ModeThreeAction(splitsViewModel, timerPresenter);
        this.modeTwoAction = new ModeTwoAction(splitsViewModel, timerPresenter);
        this.modeOneAction = new ModeOneAction(splitsViewModel, timerPresenter);
        this.secondThreeAction = new SecondThreeAction(splitsViewModel, timerPresenter);
        this.secondTwoAction = new SecondTwoAction(splitsViewModel, timerPresenter);
        this.secondOneAction = new SecondOneAction(splitsViewModel, timerPresenter);
        // Match, race and lap mode actions each receive both recall adapters, so each holds both
        // the split list's adapter and the lap list's adapter.
        this.matchModeAction = new MatchModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.raceModeAction = new RaceModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.lapModeAction = new LapModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.selectAllHandler = new FirstSelectHandler(splitsViewModel, splitRecallAdapter);
        this.secondSelectHandler = new SecondSelectHandler(splitsViewModel, splitRecallAdapter);
        this.scrollToStartHandler = new ScrollToStartHandler(splitsViewModel, splitRecallAdapter);
        // The three lap tasks share the view model, split adapter and controller; only the delete
        // task is stored as a SlotVisitor.
        this.deleteSelectedLapsTask = new DeleteSelectedLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        this.shiftLapsTask = new ShiftLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        this.clearLapsTask = new ClearLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        // The only object given lapsView.
        this.splitTextUpdater = new SplitTextUpdater(splitsViewModel, lapsView, mainController);
        this.splitButtonAnimator = new SplitButtonAnimator(activity, splitsViewModel, timerPresenter, lapRecallAdapter, splits);
        // This ClickHandler replaces the one from the field declaration, because field
        // initializers run before the constructor body; it is the instance bindButtons links and
        // passes on.
        this.state = new ClickHandler();
        this.recyclerScrollHandler = new RecyclerScrollHandler(splitsViewModel, opponents);
        this.secondSelectHandler = new SecondSelectHandler(splitsViewModel, splitRecallAdapter);
        // Runs after the FirstSelectHandler assignment above, so SelectAllHandler is what
        // selectAllHandler holds once the constructor returns.
        this.selectAllHandler = new SelectAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.unmarkAllHandler = new UnmarkAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.toggleMarkAllHandler = new ToggleMarkAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.lapClearAction = new LapClearAction(splitsViewModel, mainController);
        this.forwardAction = new ForwardAction(splitsViewModel, mainController);
        // The icon binders and button states from here to the pane block take only the view model;
        // several of them feed the animation chains in bindButtons.
        this.matchListIconBinder = new MatchListIconBinder(splitsViewModel);
        this.watchDeselectedButtonState = new WatchDeselectedButtonState(splitsViewModel);
        this.watchSelectedButtonState = new WatchSelectedButtonState(splitsViewModel);
        this.splitIconAltState = new SplitIconAltState(splitsViewModel);
        this.midpointSplitIconState = new MidpointSplitIconState(splitsViewModel);
        this.deleteButtonState = new DeleteButtonState(splitsViewModel);
        this.startIdleButtonState = new StartIdleButtonState(splitsViewModel);
        this.stopButtonState = new StopButtonState(splitsViewModel);
        this.undoButtonState = new UndoButtonState(splitsViewModel);
        this.resetWarningButtonState = new ResetWarningButtonState(splitsViewModel);
        // The only state handler among these that takes slidingPane; it sits in the left chain
        // between the stop state and the reset warning state.
        this.resetWarningHighHandler = new ResetWarningHighHandler(activity, splitsViewModel, slidingPane);
        // Built with no arguments, the one handler here that depends on none of the shared
        // collaborators.
        this.clearIcon = new ClearIcon();
        this.selectAllButtonState = new SelectAllButtonState(splitsViewModel);
        this.deselectAllButtonState = new DeselectAllButtonState(splitsViewModel);
        this.navRaceIconBinder = new NavRaceIconBinder(splitsViewModel);
        this.blankIconBinder = new BlankIconBinder(splitsViewModel);
        this.lapOnIconBinder = new LapOnIconBinder(splitsViewModel);
        this.lapOffIconBinder = new LapOffIconBinder(splitsViewModel);
        this.millisecondIconBinder = new MillisecondIconBinder(splitsViewModel);
        this.centisecondIconBinder = new CentisecondIconBinder(splitsViewModel);
        this.decisecondIconBinder = new DecisecondIconBinder(splitsViewModel);
        // Every animator and toolbar state from here to the end gets the same slidingPane,
        // so they all drive one sliding layout.
        this.navRaceDeleteAnimator = new NavRaceDeleteAnimator(activity, splitsViewModel, slidingPane);
        this.navRaceSelectAnimator = new NavRaceSelectAnimator(activity, splitsViewModel, slidingPane);
        this.midpointSplitAnimator = new MidpointSplitAnimator(activity, splitsViewModel, slidingPane);
        this.matchListsAnimator = new MatchListsAnimator(activity, splitsViewModel, slidingPane);
        this.lapClockOffHideAnimator = new LapClockOffHideAnimator(activity, splitsViewModel, slidingPane);
        this.lapClockOnHideAnimator = new LapClockOnHideAnimator(activity, splitsViewModel, slidingPane);
        this.lapClockOnAnimator = new LapClockOnAnimator(activity, splitsViewModel, slidingPane);
        this.lapClockOffAnimator = new LapClockOffAnimator(activity, splitsViewModel, slidingPane);
        this.midpointListButton = new MidpointListButton(activity, splitsViewModel, slidingPane);
        this.matchListButton = new MatchListButton(activity, splitsViewModel, slidingPane);
        this.undoButton = new UndoButton(activity, splitsViewModel, slidingPane);
        // Several toolbar states are named after the state they come from, yet each is built like
        // the rest, with no reference to any other state object, so any tie between them has to
        // come from the shared model or pane.
        this.stopFromDeselectAllHandler = new StopFromDeselectAllHandler(activity, splitsViewModel, slidingPane);
        this.midpointSplitButton = new MidpointSplitButton(activity, splitsViewModel, slidingPane);
        this.deselectAllButton = new DeselectAllButton(activity, splitsViewModel, slidingPane);
        this.selectAllLinesHandler = new SelectAllLinesHandler(activity, splitsViewModel, slidingPane);
        this.midpointSplitHideAnimator = new MidpointSplitHideAnimator(activity, splitsViewModel, slidingPane);
        this.stopFromSelectAllHandler = new StopFromSelectAllHandler(activity, splitsViewModel, slidingPane);
        this.selectAllLinesFromStopHandler = new SelectAllLinesFromStopHandler(activity, splitsViewModel, slidingPane);
        this.resetWarningLowFromStopHandler = new ResetWarningLowFromStopHandler(activity, splitsViewModel, slidingPane);
        this.resetWarningBlinkButton = new ResetWarningBlinkButton(activity, splitsViewModel, slidingPane);
        this.resetWarningLowButton = new ResetWarningLowButton(activity, splitsViewModel, slidingPane);
        this.resetWarningLowHandler = new ResetWarningLowHandler(activity, splitsViewModel, slidingPane);
        this.selectAllLinesFromResetWarningHandler = new SelectAllLinesFromResetWarningHandler(activity, splitsViewModel, slidingPane);
        this.navRaceFromDeleteButton = new NavRaceFromDeleteButton(activity, splitsViewModel, slidingPane);
        this.hideUndoButton = new HideUndoButton(activity, splitsViewModel, slidingPane);
        this.undoHandler = new UndoHandler(activity, splitsViewModel, slidingPane);
        // After this line every field holds an object created by new in this constructor, so
        // bindButtons meets no null field unless one of the constructor calls above threw.
        this.listMatchButton = new ListMatchButton(activity, splitsViewModel, slidingPane);
    }

    /**
     * The body is empty, so calling it unlinks nothing and clears no field; the links bindButtons
     * set stay in the shared visitors.
     */
    public void release() {
    }
}
