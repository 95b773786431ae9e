/*
 * Click handler that plays one buttonless animation chain. The chain runs through the assembler's
 * secondThreeAction, secondTwoAction and secondOneAction and ends at state.
 */
package app.race.recall;

import android.view.View;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the pin, comments and replies animation chain.
public class RefreshGroupCButtonsListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshGroupCButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        RaceMatchRecallFragment host = this.host;
        ScreenAssembler raceController = host.raceController;
        Holder rankingController = host.rankingController;
        
        // The actions are passed in descending order, three then two then one, after the shared
        // holder, with state as the last argument.
        StopwatchHelper.playAnimationChain(rankingController, raceController.secondThreeAction, raceController.secondTwoAction, raceController.secondOneAction, raceController.state);
    }
}
