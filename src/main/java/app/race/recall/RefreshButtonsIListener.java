package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the animation chains for the mini player, the player view and the lower buttons.
public class RefreshButtonsIListener implements View.OnClickListener
{
    /**
     * Fragment whose assembler, holder and buttons each click reads.
     */
    public final RaceMatchRecallFragment host;

    public RefreshButtonsIListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The fields are read at click time, so replacements made on the fragment after
        // construction are used.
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
        StopwatchHelper.playAnimationChain(rankingController, raceController.miniPlayer, raceController.playerView, raceController.state);
        
        // Every chain here shares the holder rankingController. Most of them end with state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.fullscreenButton, raceController.zoomBinder, raceController.gestureBinder, raceController.settingsButton, raceController.sideSheet, raceController.state);
        
        // This under2Button chain adds title, subtitle, thumbnail and duration ahead of
        // previewBinder. It ends with touchHandler, not state.
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.titleBinder, raceController.subtitleBinder, raceController.thumbnailBinder, raceController.durationBinder, raceController.previewBinder, raceController.captionsButton, raceController.touchHandler);
        
        // bufferBinder follows progressBinder here. The progress chain in
        // RefreshAllButtonsListener has no bufferBinder.
        StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.progressBinder, raceController.bufferBinder, raceController.state);
        
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.badgeBinder, raceController.stickerBinder, raceController.emojiBinder, raceController.touchHandler, raceController.state);
        
        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.seekBarBinder, raceController.shuffleButton, raceController.tooltipBinder, raceController.hintBinder, raceController.touchHandler, raceController.state);
        
        // This chain is identical to under6Button's chain in RefreshAllButtonsListener.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.previewBinder, raceController.repeatButton, raceController.scrubBinder, raceController.state);
    }
}
