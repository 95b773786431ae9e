/*
 * Click handler that plays a pause chain, then links and runs ten Visitor objects by hand, then
 * plays a resume chain. After that it plays the chains for under1Button, under2Button,
 * under6Button and over1Button. The visitors are fields of the shared assembler, so each click
 * rewrites their setNext links on those same objects before starting them. The holder passed to
 * visitHolder is the same Holder whose action is performed next, and every playAnimationChain call
 * passes that Holder too.
 */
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
    public final RaceMatchRecallFragment host;

    public RefreshLapButtonsListener( RaceMatchRecallFragment subject )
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
        
        // The pauseLapHandler chain runs before the visitor chain, and resumeLapHandler runs after
        // it, so the visitor work sits between the two.
        StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
        
        // Link the visitors one after another, end with the state handler and run the chain
        Visitor first = raceController.undoStartHandler;
        Visitor second = raceController.undoStopHandler;
        Visitor third = raceController.removeLastItem;
        Visitor fourth = raceController.removeFirstItem;
        Visitor fifth = raceController.moveItemToPosition;
        Visitor sixth = raceController.moveItemToEnd;
        Visitor seventh = raceController.removeMatchingItem;
        Visitor eighth = raceController.timeLimitMode;
        Visitor ninth = raceController.repeatAllMode;
        Visitor tenth = raceController.shuffleMode;
        
        // The chain ends at the assembler's state, a ClickHandler, which setNext accepts as the
        // tenth visitor's successor.
        ClickHandler startHandler = raceController.state;
        
        first.setNext(second);
        second.setNext(third);
        third.setNext(fourth);
        fourth.setNext(fifth);
        fifth.setNext(sixth);
        sixth.setNext(seventh);
        seventh.setNext(eighth);
        eighth.setNext(ninth);
        ninth.setNext(tenth);
        // Each setNext call links one visitor to the next. Swapping any two of these lines changes
        // which visitor follows which.
        tenth.setNext(startHandler);
        // Only the first visitor is given the holder directly. The other nine are connected to it
        // only through the setNext links above.
        first.visitHolder(rankingController);
        // The holder's action is read and performed after visitHolder has returned, as a separate
        // step.
        rankingController.action.perform();
        
        StopwatchHelper.playAnimationChain(rankingController, raceController.resumeLapHandler, raceController.state);
        
        // under1Button's chain ends with clearIcon instead of state.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.resetWarningLowFromStopHandler, raceController.stopButtonState, raceController.selectAllButtonState, raceController.deselectAllButtonState, raceController.clearIcon);
        
        // This under2Button chain includes undoButton ahead of undoButtonState, which
        // RefreshButtonsIListener's chain does not.
        StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.unsortedButton, raceController.alphaBottomToTopButton, raceController.alphaTopToBottomButton, raceController.nextUpButton, raceController.blankIconBinder, raceController.undoButton, raceController.undoButtonState, raceController.clearIcon);
        
        StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);

        // The over1Button chain is split icon alt state, start-idle state, then state.
        StopwatchHelper.playAnimationChain(rankingController, over1Button, raceController.splitIconAltState, raceController.startIdleButtonState, raceController.state);
    }
}
