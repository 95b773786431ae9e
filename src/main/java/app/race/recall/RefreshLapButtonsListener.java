package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.click.ClickHandler;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

// Runs the linked visitor chain and plays the animation chains of several button groups.
public class RefreshLapButtonsListener implements View.OnClickListener
{
    /**
     * Fragment whose assembler, holder and buttons each click reads.
     */
    public final RaceMatchRecallFragment host;

    public RefreshLapButtonsListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // The fields are read fresh on each click, not captured in the constructor.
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
        
        StopwatchHelper.playAnimationChain(rankingController, raceController.chatHeaderBinder, raceController.state);
        
        // Link the visitors one after another, end with the state handler and run the chain
        Visitor first = raceController.chatBinder;
        // The ten visitors are chained first to tenth in declaration order. Reordering the
        // visitItem lines below changes the sequence.
        Visitor second = raceController.detailsBinder;
        Visitor third = raceController.threadBinder;
        Visitor fourth = raceController.orderBinder;
        Visitor fifth = raceController.queryBinder;
        Visitor sixth = raceController.likeBinder;
        Visitor seventh = raceController.dislikeBinder;
        Visitor eighth = raceController.forwardBinder;
        Visitor ninth = raceController.reportBinder;
        Visitor tenth = raceController.saveBinder;
        
        ClickHandler startHandler = raceController.state;
        
        first.visitItem(second);
        second.visitItem(third);
        third.visitItem(fourth);
        fourth.visitItem(fifth);
        fifth.visitItem(sixth);
        sixth.visitItem(seventh);
        seventh.visitItem(eighth);
        eighth.visitItem(ninth);
        ninth.visitItem(tenth);
        // state is attached as a handler, not as an item, and closes the chain after tenth.
        tenth.visitHandler(startHandler);
        // The walk begins at first with the shared holder. Only the head of the chain is visited
        // directly.
        first.visitHolder(rankingController);
        // The animator is started by hand after the walk, because this chain is not built through
        // playAnimationChain.
        rankingController.animator.start();
        
        StopwatchHelper.playAnimationChain(rankingController, raceController.chatFooterBinder, raceController.state);
        
        // under1Button's chain ends with touchHandler instead of state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.drawerTheme, raceController.fullscreenButton, raceController.gestureBinder, raceController.zoomBinder, raceController.touchHandler);
        
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.titleBinder, raceController.subtitleBinder, raceController.thumbnailBinder, raceController.durationBinder, raceController.previewBinder, raceController.drawerBinder, raceController.captionsButton, raceController.touchHandler);
        
        // Only the under1Button, under2Button, under6Button and over1Button groups are animated by
        // this click. under3Button to under5Button are left out.
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.previewBinder, raceController.repeatButton, raceController.scrubBinder, raceController.state);

        StopwatchHelper.playAnimationChain(rankingController, over1Button, raceController.upvoteButton, raceController.downvoteButton, raceController.state);
    }
}
