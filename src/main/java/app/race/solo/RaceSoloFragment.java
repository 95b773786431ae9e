/*
 * Runs the race screen. It inflates the layout, wires click and panel listeners, and hands its
 * views, an activity-scoped SplitsViewModel, a StopwatchPresenter and a SplitLapAdapter to a
 * RaceSoloController, whose nodes it plays as chains on one shared Holder. onCreateView plays a
 * chain for each of the six lower buttons and over1Button, then installs and performs a
 * SlideHintRunner action. When the adapter reports a selected lap, SplitListener plays chains for
 * the six lower buttons between openAnimation and closeAnimation, and leaves finishAction in the
 * holder. Ticking stops on pause and stop, and onDestroyView plays two closing chains.
 */
package app.race.solo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.lanmetor.multiathletestopwatch.R;
import app.hint.slide.SlideHintRunner;
import app.race.controller.RaceSoloController;
import app.race.holder.Holder;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.StopwatchPresenter;
import app.ui.split.laps.SplitLapAdapter;

public class RaceSoloFragment extends Fragment {
    public SplitsViewModel viewModel;
    public TextView clockText;
    public TextView lapClockText;
    public ConstraintLayout clockLayout;
    public StopwatchPresenter clockPresenter;
    public RaceSoloController controller;
    public SlidingPaneLayout slidingPane;
    public LinearLayoutCompat bottomPane;
    public View underSlideDark;
    /**
     * The one Holder for this view, and every chain in this file receives it. Its action field is
     * therefore shared: onCreateView sets it first and SplitListener replaces it.
     */
    public Holder buttonStateManager;
    public RecyclerView recyclerViewAllSplits;
    public ConstraintSet constraintSetTwoFunction;
    public ConstraintSet constraintSetOneFunction;
    public SplitLapAdapter splitAdapter;
    public ImageView swipeRightIndicator;

    public ImageButton lapClockButton;
    public ImageButton over1Button;
    public ImageButton under1Button;
    public ImageButton under2Button;
    public ImageButton under3Button;
    public ImageButton under4Button;
    public ImageButton under5Button;
    public ImageButton under6Button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View layoutV = inflater.inflate(R.layout.fragment_race_solo, container, false);
        ConstraintLayout layout = layoutV.findViewById(R.id.constraint_layout_root);
        clockText = layoutV.findViewById(R.id.text_view_clock);
        lapClockText = layoutV.findViewById(R.id.text_view_lap_clock);
        swipeRightIndicator = layoutV.findViewById(R.id.swipe_right_indicator);

        // The toolbar is looked up in the activity, not in this layout, so this needs the fragment
        // attached. Its text is cleared on every view creation.
        Toolbar myToolBar = getActivity().findViewById(R.id.my_toolbar);
        TextView toolbarText = myToolBar.findViewById(R.id.text_view_toolbar);
        toolbarText.setText("");

        slidingPane = layoutV.findViewById(R.id.sliding_pane_layout);
        underSlideDark = layoutV.findViewById(R.id.under_slide_dark);

        RelativeLayout upperPane = layoutV.findViewById(R.id.top_pane);
        bottomPane = layoutV.findViewById(R.id.linear_layout_bottom_pane);

        clockLayout = layoutV.findViewById(R.id.constraint_layout_clock_fragment_race);

        // Both sets start empty. The controller's hide and show lap clock nodes receive them along
        // with clockLayout.
        constraintSetOneFunction = new ConstraintSet();
        constraintSetTwoFunction = new ConstraintSet();

        lapClockButton = layoutV.findViewById(R.id.btn_lap_clock);
        over1Button = layoutV.findViewById(R.id.btn_over_1);
        under1Button = layoutV.findViewById(R.id.btn_under_1);
        under2Button = layoutV.findViewById(R.id.btn_under_2);
        under3Button = layoutV.findViewById(R.id.btn_under_3);
        under4Button = layoutV.findViewById(R.id.btn_under_4);
        under5Button = layoutV.findViewById(R.id.btn_under_5);
        under6Button = layoutV.findViewById(R.id.btn_under_6);

        recyclerViewAllSplits = layoutV.findViewById(R.id.recycler_view_splits);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);

        recyclerViewAllSplits.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so item updates
        // need not trigger a relayout of its parent.
        recyclerViewAllSplits.setHasFixedSize(true);

        // Scoped to the activity, so the same SplitsViewModel instance outlives this view and is
        // returned again when the view is recreated.
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);

        clockPresenter = new StopwatchPresenter(viewModel,
                clockText, lapClockText);

        // The adapter reports lap selections to SplitListener, the inner class below, which works
        // through this fragment's fields.
        splitAdapter = new SplitLapAdapter(viewModel, new SplitListener());
        recyclerViewAllSplits.setAdapter(splitAdapter);

        buttonStateManager = new Holder();
        controller = new RaceSoloController(
                getActivity(),
                viewModel,
                clockPresenter,
                bottomPane,
                underSlideDark,
                clockLayout,
                constraintSetOneFunction,
                constraintSetTwoFunction,
                splitAdapter,
                recyclerViewAllSplits,
                slidingPane
        );

        // Every listener is given the fragment itself. over1Button is the only view with both a
        // click and a long-click listener.
        clockText.setOnClickListener(new TopButtonClickListener(this));
        lapClockText.setOnClickListener(new BottomButtonClickListener(this));

        lapClockButton.setOnClickListener(new ResetButtonClickListener(this));
        over1Button.setOnClickListener(new LapButtonClickListener(this));
        over1Button.setOnLongClickListener(new MenuLongClickListener(this));
        under1Button.setOnClickListener(new StartStopClickListener(this));
        under2Button.setOnClickListener(new ModeClickListener(this));
        under3Button.setOnClickListener(new ShowClickListener(this));
        under4Button.setOnClickListener(new SettingsClickListener(this));
        under5Button.setOnClickListener(new StopClickListener(this));
        under6Button.setOnClickListener(new LapClickListener(this));

        // A transparent fade colour leaves the pane under the sliding panel undimmed while it
        // slides.
        slidingPane.setSliderFadeColor(android.graphics.Color.TRANSPARENT);

        slidingPane.setPanelSlideListener(new PanelOpenListener(this));

        // Nodes after the button are given in chain order. The same node objects, buttonEndAction and
        // endAction among them, appear in several chains, so each call links them again before use.
        StopwatchHelper.playAnimationChain(buttonStateManager, under1Button,
                controller.under1CommonFirstAnimation, controller.under1CommonSecondAnimation,
                controller.under1StartModeAnimation, controller.under1CommonThirdAnimation,
                controller.under1CommonFourthAnimation, controller.buttonEndAction);

        // The under2, under6 and over1 chains end at buttonEndAction, while the under3, under4 and
        // under5 chains continue past it to endAction.
        StopwatchHelper.playAnimationChain(buttonStateManager, under2Button,
                controller.under2StartStopAnimation, controller.buttonEndAction);

        StopwatchHelper.playAnimationChain(buttonStateManager, under3Button,
                controller.under3FirstAnimation, controller.under3SecondAnimation,
                controller.buttonEndAction, controller.endAction);

        StopwatchHelper.playAnimationChain(buttonStateManager, under4Button,
                controller.under4FirstAnimation, controller.under4SecondAnimation,
                controller.under4ThirdAnimation, controller.buttonEndAction, controller.endAction);

        StopwatchHelper.playAnimationChain(buttonStateManager, under5Button,
                controller.under5FirstAnimation, controller.under5SecondAnimation,
                controller.under5ThirdAnimation, controller.buttonEndAction, controller.endAction);

        StopwatchHelper.playAnimationChain(buttonStateManager, under6Button,
                controller.under6FirstAnimation, controller.under6SecondAnimation, controller.buttonEndAction);

        StopwatchHelper.playAnimationChain(buttonStateManager, over1Button,
                controller.over1FirstAnimation, controller.over1SecondAnimation, controller.buttonEndAction);

        // The holder's action is replaced, not queued. Whatever held it before is dropped, and
        // SplitListener later swaps in finishAction.
        buttonStateManager.action = new SlideHintRunner(getActivity(), viewModel, slidingPane, swipeRightIndicator);
        // Performed at once, so the hint action starts on every view creation, after all seven
        // button chains have run.
        buttonStateManager.action.perform();

        return layoutV;
    }

    @Override
    public void onPause() {
        // Ticking stops before the superclass call. onStop below repeats the same call.
        clockPresenter.stopTicking();
        super.onPause();
    }

    @Override
    public void onStop() {
        clockPresenter.stopTicking();
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        // Both chains run without a button and before super.onDestroyView, while the views and the
        // controller are still reachable through the fields.
        StopwatchHelper.playAnimationChain(buttonStateManager,
                controller.guardedDispatcher, controller.endAction);

        StopwatchHelper.playAnimationChain(buttonStateManager,
                controller.displayAnimation, controller.endAction);

        super.onDestroyView();
    }

    /**
     * An inner, non-static class, so it reads the fragment's buttonStateManager, controller and
     * button fields at the moment of each call.
     */
    public class SplitListener implements SplitLapAdapter.Listener {

        public SplitListener() {

        }

        @Override
        public void onSplitSelected(int selectedLap) {
            // -1 means no lap. Then nothing in the body runs: no chains are played and the
            // holder's action is not changed.
            if (selectedLap != -1) {
                // openAnimation runs first and closeAnimation last, so every button refresh below
                // happens between the two.
                StopwatchHelper.playAnimationChain(buttonStateManager,
                        controller.openAnimation, controller.endAction);

                // This overload takes the lap index in place of a button, and unmarkNode runs
                // before toggleMarkNode.
                StopwatchHelper.playAnimationChain(buttonStateManager,
                        selectedLap, controller.unmarkNode, controller.toggleMarkNode,
                        controller.endAction);

                // Unlike its chain in onCreateView, under1Button's selection chain holds only
                // toolbar-state nodes and ends at endAction, with no buttonEndAction.
                StopwatchHelper.playAnimationChain(buttonStateManager, under1Button,
                        controller.selectAllLinesHandler,
                        controller.selectAllLinesFromResetWarningHandler,
                        controller.selectAllLinesFromStopHandler, controller.under1StartThirdAnimation,
                        controller.under1StopLapAnimation, controller.under1StopAnimation,
                        controller.endAction);

                // The creation chain for under2Button, with under2Animation and hideUndoButton
                // placed in front of it.
                StopwatchHelper.playAnimationChain(buttonStateManager, under2Button,
                        controller.under2Animation, controller.hideUndoButton,
                        controller.under2StartStopAnimation, controller.buttonEndAction);

                StopwatchHelper.playAnimationChain(buttonStateManager, under3Button,
                        controller.under3FirstAnimation, controller.under3SecondAnimation,
                        controller.buttonEndAction);

                StopwatchHelper.playAnimationChain(buttonStateManager, under4Button,
                        controller.under4FirstAnimation, controller.under4SecondAnimation,
                        controller.under4ThirdAnimation, controller.buttonEndAction, controller.endAction);

                // links the lap format handlers and runs them for the fifth lower button
                controller.midpointSplitOffButton.setNext(controller.midpointSplitOnButton);
                controller.midpointSplitOnButton.setNext(controller.under5StartSecondAnimation);
                controller.under5StartSecondAnimation.setNext(controller.under5StartFirstAnimation);
                controller.under5StartFirstAnimation.setNext(controller.under5FirstAnimation);
                controller.under5FirstAnimation.setNext(controller.under5SecondAnimation);
                controller.under5SecondAnimation.setNext(controller.under5ThirdAnimation);
                controller.under5ThirdAnimation.setNext(controller.buttonEndAction);
                controller.buttonEndAction.setNext(controller.endAction);
                // The button is bound to the head node only after all eight links are set, so the
                // chain it starts is complete.
                controller.midpointSplitOffButton.bindButton(under5Button, buttonStateManager);

                // Performs the holder's action as it stands after the fifth button's chain.
                // finishAction is assigned only below, so this call runs it only if it is already
                // in the holder, as after an earlier selection.
                buttonStateManager.action.perform();

                // under6StartAnimation and deleteButton are placed ahead of the creation chain's
                // nodes for under6Button.
                StopwatchHelper.playAnimationChain(buttonStateManager, under6Button,
                        controller.under6StartAnimation, controller.deleteButton, controller.under6FirstAnimation,
                        controller.under6SecondAnimation, controller.buttonEndAction);

                // After this the holder keeps finishAction. A later perform() on the holder replays
                // the flash, not the slide hint.
                buttonStateManager.action = controller.finishAction;
                buttonStateManager.action.perform();

                // Played after finishAction, closing the sequence that openAnimation began.
                StopwatchHelper.playAnimationChain(buttonStateManager,
                        controller.closeAnimation, controller.endAction);
            }
        }
    }
}
