/*
 * Click handler that plays nine animation chains in a fixed order, each through
 * StopwatchHelper.playAnimationChain with the host's shared Holder first. The order is: the
 * pauseLapHandler chain, a five-action chain with no button, one chain for each lower button from
 * under1Button to under6Button, and finally the forwardAction and lapClearAction chain. Compared
 * with RefreshAllButtonsListener, under1Button's links are reordered, and under3Button and
 * under5Button get extra links.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the header, share, lower button and volume animation chains.
public class RefreshButtonsKListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshButtonsKListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // Every local below is read once from the host, so all nine calls share one assembler and
        // one holder.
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
        
        // The header chain runs first, with only state after pauseLapHandler.
        StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
        
        // Share, Owner, Channel, Autoplay, End Screen
        StopwatchHelper.playAnimationChain(rankingController, raceController.splitRecordAction, raceController.flagOnAction, raceController.flagOffAction, raceController.shiftLapsTask, raceController.clearLapsTask, raceController.state);
        
        // Here resetWarningButtonState and resetWarningHighHandler come before
        // deselectAllButtonState and selectAllButtonState, and the chain ends with clearIcon, not
        // state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.stopButtonState, raceController.resetWarningButtonState, raceController.resetWarningHighHandler, raceController.deselectAllButtonState, raceController.selectAllButtonState, raceController.clearIcon);
        
        // The under2Button chain matches RefreshAllButtonsListener's, with undoButtonState and
        // then clearIcon as the final link.
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.blankIconBinder, raceController.undoButtonState, raceController.clearIcon);
        
        // watchSelectedButtonState follows watchDeselectedButtonState in this chain.
        StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.state);
        
        // RefreshAllButtonsListener, RefreshPartialButtonsListener and ToggleClickListener pass
        // the same under4Button sequence.
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
        
        // matchListButton and midpointListButton are put ahead of the usual under5Button binders.
        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListButton, raceController.midpointListButton, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
        
        // The under6Button chain is blank icon, delete state, navigation icon, then state. It runs
        // before the final buttonless chain.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
        
        // Volume and Speed binder
        StopwatchHelper.playAnimationChain(rankingController, raceController.forwardAction, raceController.lapClearAction, raceController.state);
        
    }
}
