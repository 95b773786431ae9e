/*
 * Click handler with two paths. When the split state reports isEmptyOpen and the current split is
 * not active, it asks MainActivity to navigateTo(1), printing any failure. Otherwise it plays a
 * pause chain, a lapRemoveHandler chain, one chain for each lower button from under1Button to
 * under6Button, and finally the forwardAction and lapClearAction chain. Every chain goes through
 * StopwatchHelper.playAnimationChain with the host's shared Holder.
 */
package app.race.recall;

import android.view.View;
import android.widget.ImageButton;

import app.race.holder.Holder;
import app.stopwatch.helper.StopwatchHelper;
import app.ui.panel.ScreenAssembler;

import com.lanmetor.multiathletestopwatch.MainActivity;

// Either navigates the main activity to 1 or plays the animation chains of the button groups.
public class ToggleClickListener implements View.OnClickListener
{
    public final RaceMatchRecallFragment host;

    public ToggleClickListener( RaceMatchRecallFragment subject )
    {
        this.host = subject;
    }

    @Override
    public void onClick(View v)
    {
        // Navigation needs both conditions. For example, an empty-open split state with an active
        // current split still falls through to the animation chains.
        if (host.raceViewModel.splitState.isEmptyOpen() && !host.raceViewModel.currentSplit.active)
        {
            try
            {
                ((MainActivity)host.getActivity()).navigateTo(1);
            }
            catch(Exception e)
            {
                // A null or non-MainActivity activity fails inside the try, and the failure is
                // printed instead of thrown.
                e.printStackTrace();
            }
        }
        else
        {
            // The local host shadows the field but refers to the same fragment, and the locals are
            // read from it once.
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
            
            // As in RefreshButtonsKListener and RefreshLapButtonsListener, the pauseLapHandler
            // chain runs before any other chain.
            StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
            
            // The lapRemoveHandler chain is buttonless and runs before the button chains.
            StopwatchHelper.playAnimationChain(rankingController, raceController.lapRemoveHandler, raceController.state);
            
            // under1Button's chain starts with selectAllLinesFromResetWarningHandler,
            // resetWarningLowHandler and stopFromSelectAllHandler, and ends with clearIcon, not
            // state.
            StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.selectAllLinesFromResetWarningHandler, raceController.resetWarningLowHandler, raceController.stopFromSelectAllHandler, raceController.selectAllButtonState, raceController.stopButtonState, raceController.resetWarningButtonState, raceController.clearIcon);

            // The under2Button chain is reduced to undoButtonState and state, with no blank icon
            // binder.
            StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.undoButtonState, raceController.state);

            // This progress chain ends with clearIcon rather than state.
            StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.clearIcon);

            // The under4Button chain is the same one RefreshAllButtonsListener uses.
            StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);

            // The under5Button chain starts at matchListIconBinder and ends in clearIcon and then
            // state.
            StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);

            // navRaceFromDeleteButton leads the under6Button chain, navRaceIconBinder is left out,
            // and clearIcon closes it.
            StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.navRaceFromDeleteButton, raceController.blankIconBinder, raceController.deleteButtonState, raceController.clearIcon);
            
            // Volume and Speed binder
            StopwatchHelper.playAnimationChain(rankingController, raceController.forwardAction, raceController.lapClearAction, raceController.state);
            
        }
    }
}
