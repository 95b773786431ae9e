/*
 * Builds the race results screen: when the view is created it reads the activity-scoped
 * SplitsViewModel, ranks athletes by their final lap if all ran the same number of laps, and fills
 * two lists through RankingsAdapter and ResultsAdapter. A StatsPanel wraps the chart and both
 * adapters. Its controllers are wired to the bottom buttons and to ranking-row taps through
 * StopwatchHelper.playAnimationChain with one shared Holder. The ZeroCheck flag set during ranking
 * is passed to RankingsAdapter. onDestroyView hands the Holder back to the StatsPanel and clears
 * the toolbar title.
 */
package app.ui.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;
import com.github.mikephil.charting.charts.LineChart;

import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.timer.UnitModes;
import app.race.holder.Holder;
import app.race.status.RaceStatus;
import app.race.entry.RaceEntry;
import app.race.compare.EntryComparator;
import app.race.compare.ZeroCheck;
import app.race.sort2.ResultComparator;
import app.cache.page.CachedPage;
import app.splits.viewmodel.SplitsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultsFragment extends Fragment {
    public UnitModes clockHelper;

    public RecyclerView managedRecycler;
    public RankingsAdapter managedAdapter;
    public RecyclerView lapsRecycler;
    public ResultsAdapter lapsAdapter;

    public Holder buttonRegistry;
    public StatsPanel chartController;
    public SplitsViewModel viewModel;
    /**
     * Set to 0 when lap counts differ and to 4 once they match; it decides the warning toast and
     * is passed to RankingsAdapter.
     */
    public ZeroCheck resultStatus;

    public TextView toolbarTitle;
    public ImageButton under1Button;
    public ImageButton under2Button;
    public ImageButton under3Button;
    public ImageButton under4Button;
    public ImageButton under5Button;
    public ImageButton under6Button;
    public LineChart chart;

    /**
     * Receives row taps from RankingsAdapter. A rank of -1 is ignored; otherwise the tapped rank
     * and the range controller are chained through the shared Holder, followed by the timeline and
     * legend controllers.
     */
    public class SelectionListener implements RankingsAdapter.RankClickListener {
        public void onRankClicked(int rank) {
            if (rank == -1) return;
            StopwatchHelper.playAnimationChain(buttonRegistry, rank,
                    chartController.rangeController, chartController.state);
            StopwatchHelper.playAnimationChain(buttonRegistry,
                    chartController.timelineController, chartController.legendController,
                    chartController.state);
        }
    }

    public ResultsFragment() { } // Required empty public constructor.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_object_results, container,false);

        under1Button = view.findViewById(R.id.btn_under_1);
        under2Button = view.findViewById(R.id.btn_under_2);
        under3Button = view.findViewById(R.id.btn_under_3);
        under4Button = view.findViewById(R.id.btn_under_4);
        under5Button = view.findViewById(R.id.btn_under_5);
        under6Button = view.findViewById(R.id.btn_under_6);
        lapsRecycler = view.findViewById(R.id.recycler_view_laps_list);
        managedRecycler = view.findViewById(R.id.recycler_view_managed_list);

        // use a linear layout manager.
        RecyclerView.LayoutManager managedLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        managedRecycler.setLayoutManager(managedLayoutManager);
        // Both lists declare a fixed size, so RecyclerView need not re-measure itself when item
        // contents change.
        managedRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager lapsLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        lapsRecycler.setLayoutManager(lapsLayoutManager);
        lapsRecycler.setHasFixedSize(true);

        // View model shared with the activity.
        viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
        // The returned position indexes viewModel.runs and supplies the toolbar caption further
        // down.
        int position = viewModel.selectNextRun();

        //Rank athletes only if all of them ran the same number of laps.
        resultStatus = new ZeroCheck();
        // Every entry's lap count is compared with the first entry's, and the first mismatch sets
        // the flag to 0 and stops the loop. With no entries the loop never runs, and ranking goes
        // ahead with nothing to rank.
        boolean sameLapCount = true;
        int checked = 0;
        int lapCount = 0;
        for (RaceEntry entry : viewModel.eventSplits) {
            if (checked == 0) {
                lapCount = StopwatchHelper.countPagesForEntry(entry, viewModel.runSplits);
            } else if (lapCount != StopwatchHelper.countPagesForEntry(entry, viewModel.runSplits)) {
                resultStatus.value = 0;
                sameLapCount = false;
                break;
            }
            checked++;
        }
        if (sameLapCount) {
            // Last lap result of each athlete.
            List<CachedPage> lastLaps = new ArrayList<>();
            for (RaceEntry entry : viewModel.eventSplits) {
                List<CachedPage> entryLaps = new ArrayList<>();
                // A lap belongs to an entry when the lap's slot equals the entry's time. After
                // sorting with ResultComparator, the last element is taken as that entry's final
                // lap; an entry with no laps adds nothing.
                for (CachedPage lap : viewModel.runSplits)
                    if (lap.slot == entry.time) entryLaps.add(lap);
                Collections.sort(entryLaps, new ResultComparator());
                if (!entryLaps.isEmpty())
                    lastLaps.add(entryLaps.get(entryLaps.size() - 1));
            }
            // Ranks are assigned only when every entry contributed a final lap, so lastLaps lines
            // up one-to-one with eventSplits. Otherwise entries keep their previous ranks, but the
            // flag still becomes 4.
            if (lastLaps.size() == viewModel.eventSplits.size()) {
                for (RaceEntry entry : viewModel.eventSplits) {
                    // Each entry starts in last place and moves up once per rival with fewer hits,
                    // or with equal hits and a larger lastUsed. Example with three athletes: A has
                    // 5 hits at 100, B has 5 hits at 120, and C has 4 hits. A beats B and C for
                    // rank 1, B beats C for rank 2, and C stays at 3. Self-comparison never
                    // counts, and two identical final laps share a rank.
                    int rank = viewModel.eventSplits.size();
                    CachedPage last = lastLaps.get(StopwatchHelper.indexOfEntryWithId(entry, lastLaps));
                    for (RaceEntry other : viewModel.eventSplits) {
                        CachedPage otherLast = lastLaps.get(StopwatchHelper.indexOfEntryWithId(other, lastLaps));
                        // Each athlete this one is ahead of moves it up a place.
                        if (last.hits > otherLast.hits
                                || (last.hits == otherLast.hits && last.lastUsed < otherLast.lastUsed))
                            rank--;
                    }
                    entry.rank = rank;
                }
                // Reorders the shared list with EntryComparator only after every rank is set.
                Collections.sort(viewModel.eventSplits, new EntryComparator());
            }
            resultStatus.value = 4;
        }
        // The warning appears only for a lap-count mismatch; the lists are still built.
        if (resultStatus.value == 0)
            Toast.makeText(getActivity(), "Opponents Have Different Number of Laps",
                    Toast.LENGTH_LONG).show();

        //Set banner text to run name.
        toolbarTitle = ((Toolbar) getActivity().findViewById(R.id.my_toolbar)).
                findViewById(R.id.text_view_toolbar);
        // The toolbar belongs to the activity and outlives this view, so its title is set here and
        // reset in onDestroyView.
        toolbarTitle.setText(viewModel.runs.get(position).caption);
        clockHelper = new UnitModes();

        // Pair list to view using RecycleView adapter.
        lapsAdapter = new ResultsAdapter(viewModel, new ArrayList<>());
        // The laps adapter starts with an empty list.
        managedAdapter = new RankingsAdapter(viewModel, resultStatus, new SelectionListener());
        this.managedRecycler.setAdapter(managedAdapter);
        this.lapsRecycler.setAdapter(lapsAdapter);

        // Setup option pane
        buttonRegistry = new Holder();
        chart = view.findViewById(R.id.chart);
        chart.e();
        chart.setNoDataText("Click Athletes To See Charts");
        // StatsPanel must exist before the animation chains below, which read its controllers and
        // state.
        chartController = new StatsPanel(viewModel, new RaceStatus(), chart, lapsAdapter, managedAdapter);

        // Each listener receives this fragment, giving it access to the public fields set above.
        under1Button.setOnClickListener(new Tab2ClickListener(this));
        under2Button.setOnClickListener(new Tab3ClickListener(this));
        under3Button.setOnClickListener(new IdleClickListener(this));
        under4Button.setOnClickListener(new ActionsClickListener(this));
        under5Button.setOnClickListener(new DisabledClickListener(this));
        under6Button.setOnClickListener(new RaceMenuClickListener(this));

        // The first, second and fourth buttons are bound to their controllers through the shared
        // Holder and state, then the summary controller is chained without a button. The third,
        // fifth and sixth buttons get click listeners only.
        StopwatchHelper.playAnimationChain(buttonRegistry,
                under1Button, chartController.footerController, chartController.state);
        StopwatchHelper.playAnimationChain(buttonRegistry,
                under2Button, chartController.headerController, chartController.state);
        StopwatchHelper.playAnimationChain(buttonRegistry,
                under4Button, chartController.splitController, chartController.lapController,
                chartController.state);
        StopwatchHelper.playAnimationChain(buttonRegistry,
                chartController.summaryController, chartController.state);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Holder is returned to the StatsPanel through attachSlot before the activity toolbar
        // title is cleared.
        chartController.attachSlot(buttonRegistry);
        toolbarTitle.setText("");
    }
}
