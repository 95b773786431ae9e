/*
 * Builds the match race screen: an activity-scoped SplitsViewModel, a StopwatchPresenter drawing
 * the total and lap clock texts, a RacerAdapter listing the racers, and a RaceScreenPresenter that
 * gets both the lap button presses and the racer taps. Both kinds of input hand the presenter the
 * same Holder, so they share one holder for the life of the view. The clock stops ticking when the
 * fragment pauses or stops.
 */
package app.race.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.race.holder.Holder;
import app.race.list.RacerAdapter;
import app.race.screen.RaceScreenPresenter;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.timer.StopwatchPresenter;

import com.lanmetor.multiathletestopwatch.R;

/**
 * Match race with a racers list: the lap button starts the clock or records a split, and a tap on
 * a racer gives it a lap. It uses the match recall layout, which holds every view it finds.
 */
public class RaceMatchFragment extends Fragment {

    public SplitsViewModel viewModel;
    public StopwatchPresenter clockPresenter;
    public RacerAdapter racerAdapter;
    public RaceScreenPresenter presenter;
    public Holder buttonState;
    public ImageButton under1Button;
    public ImageButton over1Button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_race_match_recall, container, false);
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        TextView clockText = view.findViewById(R.id.text_view_clock);
        TextView lapClockText = view.findViewById(R.id.text_view_lap_clock);
        clockPresenter = new StopwatchPresenter(viewModel, clockText, lapClockText);
        under1Button = view.findViewById(R.id.btn_under_1);
        over1Button = view.findViewById(R.id.btn_over_1);

        RecyclerView racersView = view.findViewById(R.id.recycler_view_opponents_recall);
        racersView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The listener reads presenter only when a row is tapped, which is after presenter is
        // assigned below.
        racerAdapter = new RacerAdapter(getActivity(), viewModel, new OpponentListener());
        racersView.setAdapter(racerAdapter);

        ConstraintLayout clockLayout = view.findViewById(R.id.constraint_layout_clock_fragment_race);
        SlidingPaneLayout slidingPane = view.findViewById(R.id.sliding_pane_layout);
        presenter = new RaceScreenPresenter(getActivity(), viewModel, clockPresenter, clockLayout,
                new ConstraintSet(), new ConstraintSet(), racerAdapter, slidingPane);
        buttonState = new Holder();
        over1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only over1Button has a listener; under1Button is only passed to the presenter
                // together with it.
                presenter.onLapButtonPressed(buttonState, under1Button, over1Button);
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        // Stopped here as well as in onStop, so the clock text stops updating as soon as the
        // fragment leaves the foreground.
        clockPresenter.stopTicking();
        super.onPause();
    }

    @Override
    public void onStop() {
        clockPresenter.stopTicking();
        super.onStop();
    }

    /**
     * Given to RacerAdapter, which passes the position of each tapped racer row.
     */
    public class OpponentListener implements RacerAdapter.ClickListener {
        @Override
        public void onOpponentSelected(int position) {
            // RecyclerView reports NO_POSITION for a row no longer bound to an adapter position,
            // such as one being removed; such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                presenter.onOpponentSelected(buttonState, position);
            }
        }
    }
}
