/*
 * Builds a race recall screen: it inflates the layout, finds two clock text views, eight image
 * buttons and three vertical lists, and connects them to a SplitsViewModel shared with the host
 * activity. A StopwatchPresenter drives the clock views. A ScreenAssembler receives nearly every
 * view, adapter and constraint set, and exposes the handler objects used everywhere below. Button
 * listeners and list selections run chains of those handlers through
 * StopwatchHelper.playAnimationChain against one shared Holder. The clock stops ticking on pause
 * and stop, and three more chains run when the view is destroyed.
 */
package app.race.recall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelProviders;
import app.stopwatch.helper.StopwatchHelper;
import app.race.holder.Holder;
import app.race.timed.TimedResult;
import app.race.status.RaceStatus;
import app.stopwatch.timer.StopwatchPresenter;
import app.hint.slide.SlideHintRunner;
import app.ui.recall.adapter.LapRecallAdapter;
import app.ui.recall.adapter.OpponentRecallAdapter;
import app.ui.recall.adapter.SplitRecallAdapter;
import app.ui.panel.ScreenAssembler;
import app.splits.viewmodel.SplitsViewModel;
import androidx.constraintlayout.widget.ConstraintSet;
import com.lanmetor.multiathletestopwatch.R;

public class RaceMatchRecallFragment extends Fragment {

    /**
     * All view, adapter and controller fields are public and stay null until onCreateView runs, so
     * nothing may read them before the view exists. The listener classes receive this fragment and
     * can reach them.
     */
    public TextView clockTextView;
    public TextView lapClockTextView;
    public ImageButton lapClockButton;
    public RecyclerView lapsRecyclerView;
    public RecyclerView splitsRecyclerView;
    public RecyclerView opponentsRecyclerView;
    public SplitRecallAdapter splitsAdapter;
    public LapRecallAdapter lapsAdapter;
    public ImageButton over1Button;
    public ImageButton under1Button;
    public ImageButton under2Button;
    public ImageButton under3Button;
    public ImageButton under4Button;
    public ImageButton under5Button;
    public ImageButton under6Button;
    public OpponentRecallAdapter opponentsAdapter;
    public SlidingPaneLayout slidingPaneLayout;
    public ConstraintLayout clockLayout;
    public ConstraintLayout rootLayout;
    /**
     * Both sets are created empty in onCreateView and handed straight to ScreenAssembler; this
     * class never clones or applies them itself.
     */
    public ConstraintSet clockConstraints;
    public ConstraintSet lapConstraints;
    /**
     * Obtained from the activity's ViewModel store, so every fragment of the same activity that
     * asks for SplitsViewModel gets this same instance.
     */
    public SplitsViewModel raceViewModel;
    public ScreenAssembler raceController;
    /**
     * One Holder is passed to every chain call in this fragment; its action field is what gets
     * performed after a handler chain is bound.
     */
    public Holder rankingController;
    public StopwatchPresenter clockController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_race_match_recall, container, false);
        clockTextView = view.findViewById(R.id.text_view_clock);
        lapClockTextView = view.findViewById(R.id.text_view_lap_clock);
        // The toolbar belongs to the host activity, so this relies on getActivity() being non-null
        // while the view is created; the toolbar title is cleared for this screen.
        Toolbar myToolbar = getActivity().findViewById(R.id.my_toolbar);
        TextView toolbarView = myToolbar.findViewById(R.id.text_view_toolbar);
        toolbarView.setText("");
        slidingPaneLayout = view.findViewById(R.id.sliding_pane_layout);
        clockLayout = view.findViewById(R.id.constraint_layout_clock_fragment_race);
        rootLayout = view.findViewById(R.id.constraint_layout_root);
        clockConstraints = new ConstraintSet();
        lapConstraints = new ConstraintSet();
        // A transparent fade color keeps the content beneath the sliding pane from being dimmed
        // while the pane slides.
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);
        slidingPaneLayout.setPanelSlideListener(new SidePanelListener(this));

        lapClockButton = view.findViewById(R.id.btn_lap_clock);
        over1Button = view.findViewById(R.id.btn_over_1);
        under1Button = view.findViewById(R.id.btn_under_1);
        under2Button = view.findViewById(R.id.btn_under_2);
        under3Button = view.findViewById(R.id.btn_under_3);
        under4Button = view.findViewById(R.id.btn_under_4);
        under5Button = view.findViewById(R.id.btn_under_5);
        under6Button = view.findViewById(R.id.btn_under_6);

        lapsRecyclerView = view.findViewById(R.id.recycler_view_laps);
        splitsRecyclerView = view.findViewById(R.id.recycler_view_splits);
        opponentsRecyclerView = view.findViewById(R.id.recycler_view_opponents_recall);

        // The splits list is the one shown first and the laps list starts fully removed from
        // layout; both lists are later passed to ScreenAssembler.
        splitsRecyclerView.setVisibility(View.VISIBLE);
        lapsRecyclerView.setVisibility(View.GONE);

        // Configure LapsRecyclerView
        LinearLayoutManager lapLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        lapsRecyclerView.setLayoutManager(lapLayoutManager);
        // Fixed size tells RecyclerView that adapter changes never resize the list itself, so it
        // can skip a full relayout on item updates.
        lapsRecyclerView.setHasFixedSize(true);

        // Configure SplitsRecyclerView
        LinearLayoutManager splitLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        splitsRecyclerView.setLayoutManager(splitLayoutManager);
        splitsRecyclerView.setHasFixedSize(true);

        // Configure OpponentsRecyclerView
        LinearLayoutManager opponentLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        opponentsRecyclerView.setLayoutManager(opponentLayoutManager);
        opponentsRecyclerView.setHasFixedSize(true);

        // Must come before the presenter and adapters, since each of them takes this view model.
        raceViewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        // Created before ScreenAssembler because the assembler takes the presenter as an argument.
        clockController = new StopwatchPresenter(raceViewModel,clockTextView,lapClockTextView);

        splitsAdapter = new SplitRecallAdapter(raceViewModel, new SplitSelectionHandler());
        // The laps adapter starts with an empty list. Each adapter gets an inner handler class
        // that reports the selected position back to this fragment.
        lapsAdapter = new LapRecallAdapter(raceViewModel, new ArrayList<TimedResult>(), new LapSelectionHandler());
        opponentsAdapter = new OpponentRecallAdapter(getActivity(), raceViewModel, new OpponentSelectionHandler());
        lapsRecyclerView.setAdapter(lapsAdapter);
        splitsRecyclerView.setAdapter(splitsAdapter);
        opponentsRecyclerView.setAdapter(opponentsAdapter);

        // The laps counter lives in the activity toolbar, not in this fragment's layout, and is
        // handed to ScreenAssembler.
        TextView lapsView = getActivity().findViewById(R.id.my_toolbar).findViewById(R.id.text_view_toolbar_laps);
        //Initialize ScreenAssembler
        rankingController = new Holder();
        // Must be constructed after every view, adapter and the presenter it receives; all handler
        // fields used by the chains below are read from this object.
        raceController = new ScreenAssembler(getActivity(), raceViewModel, clockController, splitsRecyclerView, lapsRecyclerView, clockLayout, clockConstraints, lapConstraints,
                opponentsAdapter, lapsAdapter, splitsAdapter, opponentsRecyclerView, slidingPaneLayout, new RaceStatus(), lapsView);

        // The first upper button has both a click and a long-click listener; each listener gets
        // the fragment so it can reach the public fields.
        over1Button.setOnClickListener(new RefreshMainButtonsListener(this));
        over1Button.setOnLongClickListener(new LongPressStopListener(this));

        under1Button.setOnClickListener(new StartStopClickListener(this));
        under2Button.setOnClickListener(new RefreshLapButtonsListener(this));
        under3Button.setOnClickListener(new RefreshButtonsIListener(this));
        under4Button.setOnClickListener(new RefreshPartialButtonsListener(this));
        under5Button.setOnClickListener(new RefreshButtonsKListener(this));
        under6Button.setOnClickListener(new ToggleClickListener(this));
        // Lap clock button
        lapClockButton.setOnClickListener(new RefreshAllButtonsListener(this));
        clockTextView.setOnClickListener(new RefreshLowerButtonsListener(this));
        lapClockTextView.setOnClickListener(new RefreshGroupCButtonsListener(this));

        // Each call pairs a button with a list of handlers from raceController and the shared
        // Holder, setting up the first look of the six lower buttons and then the upper one.
        StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.stopButtonState, raceController.deselectAllButtonState, raceController.selectAllButtonState, raceController.resetWarningButtonState, raceController.resetWarningHighHandler, raceController.clearIcon);
        StopwatchHelper.playAnimationChain(rankingController,under2Button, raceController.undoButtonState, raceController.clearIcon);
        StopwatchHelper.playAnimationChain(rankingController,under3Button, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.clearIcon, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController,under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController,under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController,under6Button,  raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController,over1Button, raceController.splitIconAltState, raceController.startIdleButtonState, raceController.clearIcon);

        // The slide hint is stored as the Holder's action and performed at once; the assignment
        // replaces whatever action the chains above left in the Holder.
        SlideHintRunner slideHint = new SlideHintRunner(getActivity(), raceViewModel, slidingPaneLayout, view.findViewById(R.id.swipe_right_indicator));
        rankingController.action = slideHint;
        rankingController.action.perform();

        return view;
    }

    @Override
    public void onPause() {
        // Stops the presenter's clock updates while the fragment is not in the foreground. onStop
        // repeats the call.
        clockController.stopTicking();
        super.onPause();
    }

    @Override
    public void onStop() {
        clockController.stopTicking();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Three chains run with no button before the view goes away, each ending in
        // raceController.state.
        StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController, raceController.selectAllHandler, raceController.state);
        StopwatchHelper.playAnimationChain(rankingController, raceController.resumeLapHandler, raceController.state);
        super.onDestroyView();
    }


    /**
     * Reacts to a tap in the splits list. A position of -1 is ignored; any other position first
     * runs a chain with the position itself, then rebuilds the handler chains of all six lower
     * buttons.
     */
    public class SplitSelectionHandler implements SplitRecallAdapter.SplitClickListener {
        @Override
        public void onItemSelected(int position) {
            if (position != -1) {
                StopwatchHelper.playAnimationChain(rankingController, raceController.pauseLapHandler, raceController.state);
                // Unlike the button chains, this one receives the tapped position instead of a
                // view.
                StopwatchHelper.playAnimationChain(rankingController, position, raceController.unmarkAllHandler, raceController.toggleMarkAllHandler, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.selectAllLinesHandler, raceController.selectAllLinesFromResetWarningHandler,
                        raceController.selectAllLinesFromStopHandler, raceController.deselectAllButton, raceController.stopFromSelectAllHandler, raceController.resetWarningLowHandler, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.undoHandler, raceController.hideUndoButton, raceController.undoButtonState, raceController.clearIcon);
                StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.lapClockOffHideAnimator, raceController.lapClockOnHideAnimator, raceController.lapClockOnAnimator, raceController.lapClockOffAnimator, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.clearIcon);
                StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
                // Link the handlers into a chain, then let the first one handle the fifth lower button
                raceController.midpointSplitAnimator.setNext(raceController.matchListsAnimator);
                raceController.matchListsAnimator.setNext(raceController.midpointSplitHideAnimator);
                raceController.midpointSplitHideAnimator.setNext(raceController.midpointSplitButton);
                raceController.midpointSplitButton.setNext(raceController.matchListIconBinder);
                raceController.matchListIconBinder.setNext(raceController.midpointSplitIconState);
                raceController.midpointSplitIconState.setNext(raceController.lapOnIconBinder);
                raceController.lapOnIconBinder.setNext(raceController.lapOffIconBinder);
                raceController.lapOffIconBinder.setNext(raceController.clearIcon);
                raceController.clearIcon.setNext(raceController.state);
                // Binding starts at the head of the chain, so all ten linked handlers take part
                // for under5Button.
                raceController.midpointSplitAnimator.bindButton(under5Button, rankingController);
                // Performs whatever action the Holder holds once bindButton has run; without this
                // call the fifth button would not be refreshed the way the other five are.
                rankingController.action.perform();
                StopwatchHelper.playAnimationChain(rankingController, under6Button, raceController.navRaceSelectAnimator, raceController.navRaceDeleteAnimator, raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
            }
        }
    }


    /**
     * Reacts to a tap in the laps list. Any position other than -1 only calls release on the
     * assembler; the position value itself is not passed on.
     */
    public class LapSelectionHandler implements LapRecallAdapter.LapClickListener {
        @Override
        public void onItemSelected(int position) {
            if (position != -1) {
               raceController.release();
            }
        }
    }


    /**
     * Reacts to a tap in the opponents list. A valid position runs a three-step chain with that
     * position, then the lap list and scroll-to-start chains, then refreshes all six lower
     * buttons. The upper button is not touched.
     */
    public class OpponentSelectionHandler implements OpponentRecallAdapter.OpponentClickListener {
        @Override
        public void onItemSelected(int position) {
            if (position != -1) {
                // Link the handlers into a chain, then let the first one handle the position
                raceController.splitTextUpdater.setNext(raceController.deleteSelectedLapsTask);
                raceController.deleteSelectedLapsTask.setNext(raceController.lapSelection);
                raceController.lapSelection.setNext(raceController.state);
                raceController.splitTextUpdater.visitHolder(rankingController, position);
                // Performs the action the Holder holds after visitHolder, before the remaining
                // chains are run.
                rankingController.action.perform();
                StopwatchHelper.playAnimationChain(rankingController, raceController.lapListAction, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, raceController.scrollToStartHandler, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under1Button, raceController.stopButtonState, raceController.resetWarningButtonState, raceController.resetWarningHighHandler, raceController.deselectAllButtonState, raceController.selectAllButtonState, raceController.state);
                // The second lower button gets sort handlers in this chain (unsorted, alphabetical
                // both ways, next up), which the split selection path does not include.
                StopwatchHelper.playAnimationChain(rankingController, under2Button, raceController.unsortedButton, raceController.alphaBottomToTopButton, raceController.alphaTopToBottomButton, raceController.nextUpButton, raceController.undoButtonState, raceController.clearIcon);
                StopwatchHelper.playAnimationChain(rankingController, under3Button, raceController.watchDeselectedButtonState, raceController.watchSelectedButtonState, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under4Button, raceController.millisecondIconBinder, raceController.centisecondIconBinder, raceController.decisecondIconBinder, raceController.clearIcon, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under5Button, raceController.matchListIconBinder, raceController.midpointSplitIconState, raceController.lapOnIconBinder, raceController.lapOffIconBinder, raceController.clearIcon, raceController.state);
                StopwatchHelper.playAnimationChain(rankingController, under6Button,  raceController.blankIconBinder, raceController.deleteButtonState, raceController.navRaceIconBinder, raceController.state);
            }
        }
    }
}
