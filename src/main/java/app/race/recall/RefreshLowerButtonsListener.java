/*
 * Click handler that plays one buttonless animation chain. The chain runs through modeThreeAction,
 * modeTwoAction and modeOneAction, ending at state.
 */
package app.race.recall;

import android.view.View;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the subscribe, follow and mute animation chain.
public class RefreshLowerButtonsListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshLowerButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        RaceMatchRecallFragment host = this.host;
        ScreenAssembler raceController = host.raceController;
        Holder rankingController = host.rankingController;
        
        // The mode actions are passed from three down to one, after the shared holder and before
        // the closing state.
        StopwatchHelper.playAnimationChain(rankingController, raceController.modeThreeAction, raceController.modeTwoAction, raceController.modeOneAction, raceController.state);
    }
}
