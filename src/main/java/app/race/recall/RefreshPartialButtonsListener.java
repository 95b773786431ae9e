/*
 * Click handler that plays four animation chains with the host's shared Holder. The first is a
 * buttonless chain of matchModeAction, raceModeAction and lapModeAction ending at state. The other
 * three are for under4Button, under5Button and under6Button. under1Button to under3Button get no
 * chain here.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the description chain and the chains of the last three lower buttons.
public class RefreshPartialButtonsListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshPartialButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The locals are read once from the host, so the four chains share one assembler and one
        // holder.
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
        
        // Description Binder, Tag Binder, Link Binder
        StopwatchHelper.playAnimationChain(rankingController, raceController.matchModeAction, raceController.raceModeAction, raceController.lapModeAction, raceController.state);
        
        // The under4Button chain matches RefreshAllButtonsListener's, with the time-unit binders,
        // then clearIcon, then state.
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
        
        // The under5Button chain starts at matchListIconBinder, with no list buttons ahead of it.
        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
        
        // The under6Button chain matches RefreshAllButtonsListener's and runs last.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);

    }
}
