package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Plays the header, share, lower button and volume animation chains.
public class RefreshButtonsKListener implements View.OnClickListener
{
    /**
     * Fragment whose assembler, holder and buttons each click reads.
     */
    public final RaceMatchRecallFragment host;

    public RefreshButtonsKListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The fields are read at click time rather than in the constructor.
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
        
        // The header chain runs first, with only state after headerBinder.
        StopwatchHelper.playAnimationChain(rankingController, raceController.headerBinder, raceController.state);
        
        // Share, Owner, Channel, Autoplay, End Screen
        StopwatchHelper.playAnimationChain(rankingController, raceController.shareHandler, raceController.ownerBinder, raceController.channelBinder, raceController.autoplayBinder, raceController.endScreenBinder, raceController.state);
        
        // Here settingsButton and sideSheet come before zoomBinder and gestureBinder, and the
        // chain ends with touchHandler, not state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.fullscreenButton, raceController.settingsButton, raceController.sideSheet, raceController.zoomBinder, raceController.gestureBinder, raceController.touchHandler);
        
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.previewBinder, raceController.captionsButton, raceController.touchHandler);
        
        // bufferBinder follows progressBinder in this chain.
        StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.progressBinder, raceController.bufferBinder, raceController.state);
        
        StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.badgeBinder, raceController.stickerBinder, raceController.emojiBinder, raceController.touchHandler, raceController.state);
        
        // toolbarRefresh and toolbarPin are put ahead of the usual under5Button binders.
        StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.toolbarRefresh, raceController.toolbarPin, raceController.seekBarBinder, raceController.shuffleButton, raceController.tooltipBinder, raceController.hintBinder, raceController.touchHandler, raceController.state);
        
        // over1Button gets no chain from this listener.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.previewBinder, raceController.repeatButton, raceController.scrubBinder, raceController.state);
        
        // Volume and Speed binder
        StopwatchHelper.playAnimationChain(rankingController, raceController.volumeBinder, raceController.speedBinder, raceController.state);
        
    }
}
