/*
 * Click handler that replays animation chains on the recall fragment. It reads the assembler and
 * holder from the host, then calls StopwatchHelper.playAnimationChain once for the clock hide
 * layout and once for each lower button, from under1Button to under6Button. Each call passes the
 * shared Holder first, then an optional button, then the handlers in the order they should be
 * passed, so reordering arguments changes the sequence playAnimationChain receives.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the animation chains for the player view and the lower buttons.
public class RefreshAllButtonsListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshAllButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The host's fields are read into locals once, so every chain below uses the same
        // assembler, holder and button references.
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
        
        // Chains without a button argument pass only the holder, the handlers and state.
        StopwatchHelper.playAnimationChain(rankingController, raceController.clockHideLayout, raceController.state);
        
        // under1Button's sequence is stop, deselect-all, select-all, then the reset-warning state
        // and high handler, closed by state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.stopButtonState, raceController.deselectAllButtonState, raceController.selectAllButtonState, raceController.resetWarningButtonState, raceController.resetWarningHighHandler, raceController.state);
        
        // This chain ends with clearIcon instead of state. The chains for under1Button and
        // under3Button to under6Button all end with state.
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.blankIconBinder, raceController.undoButtonState, raceController.clearIcon);
        
        // under3Button gets only watchDeselectedButtonState before state.
        StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.watchDeselectedButtonState, raceController.state);
        
        // The three time-unit binders run from millisecond to decisecond, with clearIcon just
        // before state.
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);

        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
        
        // under6Button's chain is identical to the one in RefreshButtonsIListener,
        // RefreshButtonsKListener, RefreshLapButtonsListener and RefreshPartialButtonsListener.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
    }
}
