/*
 * Click handler that plays seven animation chains through StopwatchHelper.playAnimationChain with
 * the host's shared Holder. The first chain has no button and starts at clockShowLayout, ahead of
 * the clockHideLayout chain that RefreshAllButtonsListener plays. The other six are one per lower
 * button, under1Button to under6Button. The under2Button and under3Button chains here are longer
 * than the ones in RefreshAllButtonsListener. The under1Button, under4Button, under5Button and
 * under6Button chains match that listener's.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the animation chains for the mini player, the player view and the lower buttons.
public class RefreshButtonsIListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshButtonsIListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The local host refers to the same object as the field, and the locals below are read
        // from it once.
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
        
        // Mini Player, Player View
        StopwatchHelper.playAnimationChain(rankingController, raceController.clockShowLayout, raceController.clockHideLayout, raceController.state);
        
        // The under1Button order is stop, deselect-all, select-all, reset-warning state,
        // reset-warning high handler, state. It is the same order RefreshAllButtonsListener uses,
        // and it differs from RefreshButtonsKListener, which moves the reset-warning pair ahead of
        // the selection states.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.stopButtonState, raceController.deselectAllButtonState, raceController.selectAllButtonState, raceController.resetWarningButtonState, raceController.resetWarningHighHandler, raceController.state);
        
        // This under2Button chain adds title, subtitle, thumbnail and duration ahead of
        // blankIconBinder. It ends with clearIcon, not state.
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.unsortedButton, raceController.alphaBottomToTopButton, raceController.alphaTopToBottomButton, raceController.nextUpButton, raceController.blankIconBinder, raceController.undoButtonState, raceController.clearIcon);
        
        // watchSelectedButtonState follows watchDeselectedButtonState here. The progress chain in
        // RefreshAllButtonsListener has no watchSelectedButtonState.
        StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.state);
        
        // The millisecond, centisecond and decisecond binders are followed by clearIcon and then
        // state.
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
        
        // The under5Button chain starts at matchListIconBinder here, without the matchListButton
        // and midpointListButton that RefreshButtonsKListener adds.
        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
        
        // The under6Button chain ends in state after navRaceIconBinder.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
    }
}
