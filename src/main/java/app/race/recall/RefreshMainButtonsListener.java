/*
 * Click handler that asks the shared ScreenAssembler to bind buttons instead of playing animation
 * chains. It reads the host's holder and buttons, and passes a subset of them to bindButtons in a
 * single call.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.ui.panel.ScreenAssembler;

// Rebinds the buttons through the screen assembler.
public class RefreshMainButtonsListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public RefreshMainButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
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
        // Only under1Button, under5Button and over1Button reach bindButtons, in that order, after
        // the holder.
        raceController.bindButtons(rankingController, under1Button, under5Button, over1Button);
    }
}
