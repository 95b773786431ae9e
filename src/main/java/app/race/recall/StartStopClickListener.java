/*
 * Click handler that chooses between two paths. When auto-start is enabled and the current split
 * is idle, it starts the clock at the current time, saves the start for undo and sets the reset
 * and start icons. Otherwise it plays the pause chain, the reset chain, a hand-linked under1Button
 * chain, the chains for under2Button to under6Button and over1Button, and finally the resume
 * chain. After either path it checks shouldShowPrompt and, when that is true, asks MainActivity to
 * navigateTo(20).
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

import com.lanmetor.multiathletestopwatch.MainActivity;

// Either starts the clock right away or plays the animation chains of all button groups.
public class StartStopClickListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public StartStopClickListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // Both conditions must hold for the quick start. For example, auto-start on with a split
        // that is not idle, or auto-start off with an idle split, both take the else branch.
        if (host.raceViewModel.timerSettings.isAutoStartEnabled() &&
            host.raceViewModel.currentSplit.isIdle())
        {
            // The clock controller receives the wall-clock time in milliseconds at the moment of
            // the click.
            host.clockController.startFrom(System.currentTimeMillis());
            // Recorded as a start, as the big button records one, so it can be undone.
            StopwatchHelper.saveStartTime(host.raceViewModel, host.raceViewModel.currentSplit.elapsedMillis);
            // getActivity() can return null when the fragment is detached, and that null is passed
            // straight to setResetAndStartIcons.
            FragmentActivity a = host.getActivity();
            StopwatchHelper.setResetAndStartIcons(a, host.under1Button, host.over1Button);
        }
        else
        {
            // This local host shadows the field but refers to the same fragment.
            RaceMatchRecallFragment host = this.host;
            ScreenAssembler raceController = host.raceController;
            Holder rankingController = host.rankingController;
            ImageButton under1Button = host.under1Button;
            ImageButton under2Button = host.under2Button;
            ImageButton under3Button = host.under3Button;
            ImageButton under4Button = host.under4Button;
            ImageButton under5Button = host.under5Button;
            ImageButton under6Button = host.under6Button;
            ImageButton over1Button = host.over1Button;
            
            // pauseLapHandler's chain runs first and resumeLapHandler's chain runs last (at the
            // end of this branch), so every button chain is played between them.
            StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
            
            // The reset chain is buttonless and passes five handlers, from resetButtonController
            // to selectAllHandler, before state.
            StopwatchHelper.playAnimationChain(rankingController, raceController.resetButtonController, raceController.resetWarningStep, raceController.dualSinkStep, raceController.secondSelectHandler, raceController.selectAllHandler, raceController.state);
            
            // Link the chain of the first lower button and run it
            ButtonVisitor resetWarningLowButton = raceController.resetWarningLowButton;
            // The links run in this order: resetWarningLowButton, stopFromDeselectAllHandler,
            // deselectAllButton, resetWarningLowFromStopHandler, resetWarningBlinkButton,
            // deselectAllButtonState, selectAllButtonState, stopButtonState,
            // resetWarningHighHandler, resetWarningButtonState, clearIcon. Swapping two setNext
            // lines changes that order.
            ButtonVisitor stopFromDeselectAllHandler = raceController.stopFromDeselectAllHandler;
            ButtonVisitor deselectAllButton = raceController.deselectAllButton;
            ButtonVisitor resetWarningLowFromStopHandler = raceController.resetWarningLowFromStopHandler;
            ButtonVisitor resetWarningBlinkButton = raceController.resetWarningBlinkButton;
            ButtonVisitor deselectAllButtonState = raceController.deselectAllButtonState;
            ButtonVisitor selectAllButtonState = raceController.selectAllButtonState;
            ButtonVisitor stopButtonState = raceController.stopButtonState;
            ButtonVisitor resetWarningHighHandler = raceController.resetWarningHighHandler;
            ButtonVisitor resetWarningButtonState = raceController.resetWarningButtonState;
            ButtonVisitor clearIcon = raceController.clearIcon;
            // These links are set on shared assembler fields each click, so any earlier links on
            // the same objects are overwritten.
            resetWarningLowButton.setNext(stopFromDeselectAllHandler);
            stopFromDeselectAllHandler.setNext(deselectAllButton);
            deselectAllButton.setNext(resetWarningLowFromStopHandler);
            resetWarningLowFromStopHandler.setNext(resetWarningBlinkButton);
            resetWarningBlinkButton.setNext(deselectAllButtonState);
            deselectAllButtonState.setNext(selectAllButtonState);
            selectAllButtonState.setNext(stopButtonState);
            stopButtonState.setNext(resetWarningHighHandler);
            resetWarningHighHandler.setNext(resetWarningButtonState);
            resetWarningButtonState.setNext(clearIcon);
            // The walk starts at resetWarningLowButton with under1Button, so under1Button's group
            // is driven by this hand-built chain and not by playAnimationChain.
            resetWarningLowButton.bindButton(under1Button, rankingController);
            // The holder's action is performed after bindButton returns, the same two-step pattern
            // RefreshLapButtonsListener uses with visitHolder.
            rankingController.action.perform();
            
            // The under2Button chain here uses undoHandler and ends at state, unlike the clearIcon
            // ending in RefreshAllButtonsListener.
            StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.undoHandler, raceController.undoButtonState, raceController.state);
            
            // The under3Button chain gets splitIconAltState instead of the watch-state links used
            // by the other listeners.
            StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.splitIconAltState, raceController.state);
            
            StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
    
            // listMatchButton runs ahead of the usual under5Button binders.
            StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.listMatchButton, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
            
            // startIdleButtonState leads the under6Button chain, before the blank icon binder.
            StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.startIdleButtonState, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
    
            // over1Button's chain ends with clearIcon and never reaches state.
            StopwatchHelper.playAnimationChain(rankingController, over1Button, raceController.splitIconAltState, raceController.startIdleButtonState, raceController.clearIcon);
    
            // Closing the branch with resumeLapHandler pairs it with the pause chain at its start.
            StopwatchHelper.playAnimationChain(rankingController, raceController.resumeLapHandler, raceController.state);
        }
        // Casting a null activity succeeds in Java, so a detached fragment shows up as a
        // NullPointerException at navigateTo, inside the try.
        MainActivity m = (MainActivity) host.getActivity();
        // This check runs after either branch, so the prompt can follow both a quick start and the
        // full animation path.
        if (host.raceViewModel.timerSettings.shouldShowPrompt())
        {
            try
            {
                m.navigateTo(20);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
