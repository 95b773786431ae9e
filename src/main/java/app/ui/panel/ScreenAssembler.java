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
 * public field. The type assigned in the constructor, not the field name, says what a field holds.
 * bindButtons then wires a subset of these objects to one holder's buttons.
 */
public class ScreenAssembler {
    public ClickHandler state = new ClickHandler();
    public Visitor bookmarkPresenter;
    public TimedButtonVisitor navigator;
    public Visitor commentLoader;
    public SlotVisitor playbackController;
    public Visitor pendingDispatcher;
    public TimedButtonVisitor actionHandler;
    public Visitor shareHandler;
    public Visitor searchHandler;
    public Visitor listController;
    public Visitor headerBinder;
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
    public ButtonVisitor titleBinder;
    public ButtonVisitor subtitleBinder;
    public ButtonVisitor thumbnailBinder;
    public ButtonVisitor durationBinder;
    public Visitor videoBinder;
    public Visitor playerView;
    public Visitor miniPlayer;
    public Visitor ownerBinder;
    public Visitor channelBinder;
    public Visitor subscribeBinder;
    public Visitor followBinder;
    public Visitor muteBinder;
    public Visitor pinBinder;
    public Visitor commentsBinder;
    public Visitor repliesBinder;
    public Visitor descriptionBinder;
    public Visitor tagBinder;
    public Visitor linkBinder;
    public Visitor playlistBinder;
    public Visitor watchLaterBinder;
    public Visitor historyBinder;
    public SlotVisitor recommendBinder;
    public Visitor autoplayBinder;
    public Visitor endScreenBinder;
    public SlotVisitor adBinder;
    public TimedButtonVisitor overlayBinder;
    public SlotVisitor captionBinder;
    public SlotVisitor qualityBinder;
    public Visitor speedBinder;
    public Visitor volumeBinder;
    public ButtonVisitor seekBarBinder;
    public ButtonVisitor progressBinder;
    public ButtonVisitor bufferBinder;
    public ButtonVisitor loopButton;
    public ButtonVisitor shuffleButton;
    public ButtonVisitor repeatButton;
    public ButtonVisitor castButton;
    public ButtonVisitor fullscreenButton;
    public ButtonVisitor captionsButton;
    public ButtonVisitor settingsButton;
    public ButtonVisitor sideSheet;
    public ButtonVisitor touchHandler;
    public ButtonVisitor gestureBinder;
    public ButtonVisitor zoomBinder;
    public ButtonVisitor scrubBinder;
    public ButtonVisitor previewBinder;
    public ButtonVisitor tooltipBinder;
    public ButtonVisitor hintBinder;
    public ButtonVisitor badgeBinder;
    public ButtonVisitor stickerBinder;
    public ButtonVisitor emojiBinder;
    public ButtonVisitor toolbarBinder;
    public ButtonVisitor toolbarTitle;
    public ButtonVisitor toolbarMenu;
    public ButtonVisitor toolbarSearch;
    public ButtonVisitor toolbarShare;
    public ButtonVisitor toolbarCast;
    public ButtonVisitor toolbarMore;
    public ButtonVisitor toolbarBack;
    public ButtonVisitor toolbarPin;
    public ButtonVisitor toolbarRefresh;
    public ButtonVisitor drawerBinder;
    public ButtonVisitor drawerHeader;
    public ButtonVisitor drawerItems;
    public ButtonVisitor drawerFooter;
    public ButtonVisitor drawerToggle;
    public ButtonVisitor toolbarHelp;
    public ButtonVisitor drawerSettings;
    public ButtonVisitor drawerAccount;
    public ButtonVisitor drawerTheme;
    public ButtonVisitor sheetBinder;
    public ButtonVisitor sheetHeader;
    public ButtonVisitor sheetFooter;
    public ButtonVisitor snackbarBinder;
    public ButtonVisitor bannerBinder;
    public ButtonVisitor dialogBinder;
    public ButtonVisitor popupBinder;
    public ButtonVisitor tipBinder;

    /**
     * Wires the split chain and the two button animation chains for one holder. Every field it
     * reads is set by the constructor. Because the fields are public, it uses whatever instances
     * they hold at call time, so replacing a field after construction changes what the next call
     * links.
     */
    public void bindButtons(Holder holder, ImageButton leftButton, ImageButton rightButton, ImageButton infoButton) {
        // Wall-clock time, read once per call, so prepareSplit gets a single stamp for this
        // binding. Since it is System.currentTimeMillis, it follows device clock changes and is
        // not monotonic.
        long holderTime = System.currentTimeMillis();
        // The fields are copied to locals once, so the links set below join the exact instances
        // read here, even if a field is reassigned during the call.
        TimedButtonVisitor splitHandler = this.actionHandler;
        TimedButtonVisitor remoteHandler = this.overlayBinder;
        TimedButtonVisitor localHandler = this.navigator;
        ClickHandler previousAction = this.state;

        // Chain: split action -> split button animator -> start button -> click handler
        splitHandler.setNext(remoteHandler);
        // The middle link points to the StartButtonController held in navigator. The
        // SplitButtonAnimator in overlayBinder sits between it and the SplitHitAction.
        remoteHandler.setNext(localHandler);
        // The ClickHandler set as this listener is the same instance passed last to the right
        // button chain below. Both paths end at one shared handler.
        localHandler.setNext(previousAction);

        // Runs only after all three links are set, so the chain is complete by the time the split
        // is prepared.
        splitHandler.visitHolder(holderTime, infoButton, holder);
        // The refresh comes after prepareSplit so the display reflects whatever prepareSplit
        // changed on the holder.
        holder.action.perform();

        // The left button gets the StopButtonState, the ResetWarningHighHandler, the
        // ResetWarningButtonState and the ClearIcon, in this argument order.
        StopwatchHelper.playAnimationChain(holder, leftButton, this.fullscreenButton, this.sideSheet, this.settingsButton, this.touchHandler);
        // The right button gets the MatchListIconBinder, the MidpointSplitIconState, the
        // LapOnIconBinder, the LapOffIconBinder, the ClearIcon and the ClickHandler. The ClearIcon
        // instance is shared with the left chain, not duplicated.
        StopwatchHelper.playAnimationChain(holder, rightButton, this.seekBarBinder, this.shuffleButton, this.tooltipBinder, this.hintBinder, this.touchHandler, this.state);
    }

    /**
     * Every object receives the same splitsViewModel, so they all read and change one shared
     * state. Nothing is null-checked here; a null argument is passed straight into the objects
     * built from it.
     */
    public ScreenAssembler(Activity activity, SplitsViewModel splitsViewModel, StopwatchPresenter timerPresenter, RecyclerView laps, RecyclerView splits, ConstraintLayout clockLayoutFull, ConstraintSet mainClock, ConstraintSet miniClock, Controller mainController, LapRecallAdapter lapRecallAdapter, SplitRecallAdapter splitRecallAdapter, RecyclerView commentComments, SlidingPaneLayout commentReplies, RaceStatus trackTime, TextView descriptionText) {
        // The view model and timerPresenter pair is shared with the start button below, so reset
        // and start act on the same timer.
        this.bookmarkPresenter = new ResetButtonController(splitsViewModel, timerPresenter);
        this.navigator = new StartButtonController(activity, splitsViewModel, timerPresenter);
        this.commentLoader = new LapListAction(splitsViewModel, lapRecallAdapter);
        this.playbackController = new LapSelection(splitsViewModel, timerPresenter, mainController);
        this.pendingDispatcher = new PendingDispatcher(splitsViewModel, mainController);
        // The head of the split chain in bindButtons; it must exist before bindButtons is called.
        this.actionHandler = new SplitHitAction(activity, splitsViewModel, splitRecallAdapter);
        this.shareHandler = new SplitRecordAction(splitsViewModel, splitRecallAdapter, mainController);
        this.searchHandler = new LapRemoveHandler(splitsViewModel, splitRecallAdapter);
        this.listController = new DualSinkStep(splitsViewModel, timerPresenter, splitRecallAdapter, mainController);
        this.headerBinder = new PauseLapHandler(splitsViewModel);
        this.resumeLapHandler = new ResumeLapHandler(splitsViewModel);
        this.resetWarningStep = new ResetWarningStep(activity, splitsViewModel);
        this.undoStartHandler = new UndoStartHandler(activity, splitsViewModel);
        this.undoStopHandler = new UndoStopHandler(activity, splitsViewModel);
        this.removeLastItem = new RemoveLastItem(splitsViewModel, timerPresenter);
        this.removeFirstItem = new RemoveFirstItem(splitsViewModel, timerPresenter);
        this.moveItemToPosition = new MoveItemToPosition(splitsViewModel, timerPresenter, splitRecallAdapter, mainController);
        this.moveItemToEnd = new MoveItemToEnd(splitsViewModel, splitRecallAdapter);
        this.removeMatchingItem = new RemoveMatchingItem(splitsViewModel, splitRecallAdapter);
        // The same trackTime instance goes to the reset state, the three playback modes and the
        // four sort buttons, so they all act on one status object.
        this.resetState = new ResetState(trackTime);
        this.timeLimitMode = new TimeLimitMode(splitsViewModel, trackTime, mainController);
        this.repeatAllMode = new RepeatAllMode(splitsViewModel, trackTime, mainController);
        this.shuffleMode = new ShuffleMode(splitsViewModel, trackTime, mainController);
        // The four sort buttons share the view model and trackTime; the model is where one sort
        // choice becomes visible to the others.
        this.titleBinder = new UnsortedButton(splitsViewModel, trackTime);
        this.subtitleBinder = new AlphaBottomToTopButton(splitsViewModel, trackTime);
        this.thumbnailBinder = new AlphaTopToBottomButton(splitsViewModel, trackTime);
        this.durationBinder = new NextUpButton(splitsViewModel, trackTime);
        // The only object given the commentComments list.
        this.videoBinder = new RecyclerScrollHandler(splitsViewModel, commentComments);
        // The hide and show layouts receive identical views and clocks, so they toggle the same
        // layout rather than two copies.
        this.playerView = new ClockHideLayout(activity, splitsViewModel, timerPresenter, mainController, lapRecallAdapter, laps, splits, clockLayoutFull, mainClock, miniClock);
        this.miniPlayer = new ClockShowLayout(activity, splitsViewModel, timerPresenter, mainController, lapRecallAdapter, laps, splits, clockLayoutFull, mainClock, miniClock);
        this.ownerBinder = new FlagOnAction(splitsViewModel, lapRecallAdapter);
        this.channelBinder = new FlagOffAction(splitsViewModel, lapRecallAdapter);
        this.subscribeBinder = new ModeThreeAction(splitsViewModel, timerPresenter);
        this.followBinder = new ModeTwoAction(splitsViewModel, timerPresenter);
        this.muteBinder = new ModeOneAction(splitsViewModel, timerPresenter);
        this.pinBinder = new SecondThreeAction(splitsViewModel, timerPresenter);
        this.commentsBinder = new SecondTwoAction(splitsViewModel, timerPresenter);
        this.repliesBinder = new SecondOneAction(splitsViewModel, timerPresenter);
        this.descriptionBinder = new MatchModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.tagBinder = new RaceModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.linkBinder = new LapModeAction(splitsViewModel, splitRecallAdapter, lapRecallAdapter);
        this.playlistBinder = new FirstSelectHandler(splitsViewModel, splitRecallAdapter);
        this.watchLaterBinder = new SecondSelectHandler(splitsViewModel, splitRecallAdapter);
        this.historyBinder = new ScrollToStartHandler(splitsViewModel, splitRecallAdapter);
        // The delete, shift and clear tasks share splitRecallAdapter and mainController, so their
        // list changes land in one adapter.
        this.recommendBinder = new DeleteSelectedLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        this.autoplayBinder = new ShiftLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        this.endScreenBinder = new ClearLapsTask(splitsViewModel, splitRecallAdapter, mainController);
        // The only object given descriptionText.
        this.adBinder = new SplitTextUpdater(splitsViewModel, descriptionText, mainController);
        // The middle link of the split chain; it also receives the splits list and
        // lapRecallAdapter.
        this.overlayBinder = new SplitButtonAnimator(activity, splitsViewModel, timerPresenter, lapRecallAdapter, splits);
        this.state = new ClickHandler();
        this.videoBinder = new RecyclerScrollHandler(splitsViewModel, commentComments);
        this.watchLaterBinder = new SecondSelectHandler(splitsViewModel, splitRecallAdapter);
        this.playlistBinder = new SelectAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.captionBinder = new UnmarkAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.qualityBinder = new ToggleMarkAllHandler(splitsViewModel, splitRecallAdapter, mainController);
        this.speedBinder = new LapClearAction(splitsViewModel, mainController);
        this.volumeBinder = new ForwardAction(splitsViewModel, mainController);
        // The button state and icon binders below take only the view model and no views; the
        // buttons they act on arrive later through playAnimationChain.
        this.seekBarBinder = new MatchListIconBinder(splitsViewModel);
        this.progressBinder = new WatchDeselectedButtonState(splitsViewModel);
        this.bufferBinder = new WatchSelectedButtonState(splitsViewModel);
        this.loopButton = new SplitIconAltState(splitsViewModel);
        this.shuffleButton = new MidpointSplitIconState(splitsViewModel);
        this.repeatButton = new DeleteButtonState(splitsViewModel);
        this.castButton = new StartIdleButtonState(splitsViewModel);
        // Used in the left chain in bindButtons, as is the next entry after it and the two that
        // follow.
        this.fullscreenButton = new StopButtonState(splitsViewModel);
        this.captionsButton = new UndoButtonState(splitsViewModel);
        this.settingsButton = new ResetWarningButtonState(splitsViewModel);
        // The only state handler among these that takes commentReplies; it sits in the left chain
        // between the stop state and the reset warning state.
        this.sideSheet = new ResetWarningHighHandler(activity, splitsViewModel, commentReplies);
        // The only object built with no arguments. One instance serves both button chains.
        this.touchHandler = new ClearIcon();
        this.gestureBinder = new SelectAllButtonState(splitsViewModel);
        this.zoomBinder = new DeselectAllButtonState(splitsViewModel);
        this.scrubBinder = new NavRaceIconBinder(splitsViewModel);
        this.previewBinder = new BlankIconBinder(splitsViewModel);
        // This binder and the next both belong to the right chain in bindButtons.
        this.tooltipBinder = new LapOnIconBinder(splitsViewModel);
        this.hintBinder = new LapOffIconBinder(splitsViewModel);
        this.badgeBinder = new MillisecondIconBinder(splitsViewModel);
        this.stickerBinder = new CentisecondIconBinder(splitsViewModel);
        this.emojiBinder = new DecisecondIconBinder(splitsViewModel);
        // Every animator and toolbar state from here to the end gets the same commentReplies pane,
        // so they all drive one sliding layout.
        this.toolbarBinder = new NavRaceDeleteAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarTitle = new NavRaceSelectAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarMenu = new MidpointSplitAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarSearch = new MatchListsAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarShare = new LapClockOffHideAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarCast = new LapClockOnHideAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarMore = new LapClockOnAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarBack = new LapClockOffAnimator(activity, splitsViewModel, commentReplies);
        this.toolbarPin = new MidpointListButton(activity, splitsViewModel, commentReplies);
        this.toolbarRefresh = new MatchListButton(activity, splitsViewModel, commentReplies);
        this.drawerBinder = new UndoButton(activity, splitsViewModel, commentReplies);
        this.drawerHeader = new StopFromDeselectAllHandler(activity, splitsViewModel, commentReplies);
        this.drawerItems = new MidpointSplitButton(activity, splitsViewModel, commentReplies);
        this.drawerFooter = new DeselectAllButton(activity, splitsViewModel, commentReplies);
        this.drawerToggle = new SelectAllLinesHandler(activity, splitsViewModel, commentReplies);
        this.toolbarHelp = new MidpointSplitHideAnimator(activity, splitsViewModel, commentReplies);
        this.drawerSettings = new StopFromSelectAllHandler(activity, splitsViewModel, commentReplies);
        this.drawerAccount = new SelectAllLinesFromStopHandler(activity, splitsViewModel, commentReplies);
        this.drawerTheme = new ResetWarningLowFromStopHandler(activity, splitsViewModel, commentReplies);
        this.sheetBinder = new ResetWarningBlinkButton(activity, splitsViewModel, commentReplies);
        this.sheetHeader = new ResetWarningLowButton(activity, splitsViewModel, commentReplies);
        this.sheetFooter = new ResetWarningLowHandler(activity, splitsViewModel, commentReplies);
        this.snackbarBinder = new SelectAllLinesFromResetWarningHandler(activity, splitsViewModel, commentReplies);
        this.bannerBinder = new NavRaceFromDeleteButton(activity, splitsViewModel, commentReplies);
        this.dialogBinder = new HideUndoButton(activity, splitsViewModel, commentReplies);
        this.popupBinder = new UndoHandler(activity, splitsViewModel, commentReplies);
        this.tipBinder = new ListMatchButton(activity, splitsViewModel, commentReplies);
    }

    public void release() {
    }
}
