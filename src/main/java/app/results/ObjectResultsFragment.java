/*
 * Builds the results screen. It inflates the layout and wires an athlete list and a laps list to
 * adapters that share the activity-scoped SplitsViewModel. It then sets up the line chart and a
 * ResultsControls bundle, and gives each of the six bottom buttons a listener. The single Holder,
 * chartState, is shared by every chain run here and by the click listeners, which reach it and the
 * controls through public fields. onCreateView must run before any listener fires, because the
 * listeners read fields assigned there.
 */
package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.R;
import com.github.mikephil.charting.charts.LineChart;

import app.cache.page.CachedPage;
import app.race.entry.RaceEntry;
import app.race.holder.Holder;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.ArrayList;

public class ObjectResultsFragment extends Fragment {
  public TextView toolbarTitle;
  public SplitsViewModel viewModel;
  public MoveResultsAdapter movesAdapter;
  public PlayerListAdapter playersAdapter;
  public RecyclerView lapsList;
  public RecyclerView managedList;
  public ImageButton underButton1;
  public ImageButton underButton2;
  public ImageButton underButton3;
  public ImageButton underButton4;
  public ImageButton underButton5;
  public ImageButton underButton6;
  public LineChart chart;
  public ResultsControls controls;
  public Holder chartState;

  /**
   * Receives athlete row clicks from PlayerListAdapter. It runs the split-range selection chain
   * with the clicked position, then a chain of listControl (the ChartUpdater), clearControl and
   * selection, so the chart and laps list can follow the new selection.
   */
  public class PlayerSelectionHandler implements PlayerListAdapter.PlayerSelectListener {
    public void onPlayerSelected(int position) {
      // getAdapterPosition yields NO_POSITION for a row that is being removed or has not been laid
      // out yet, and such clicks are ignored.
      if (position != RecyclerView.NO_POSITION) {
        StopwatchHelper.playAnimationChain(
          chartState,
          position,
          controls.splitControl,
          controls.selection);
        StopwatchHelper.playAnimationChain(
          chartState,
          controls.listControl,
          controls.clearControl,
          controls.selection);
      }
    }
  }

  public ObjectResultsFragment() {
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState) {
    View outerLayout = inflater.inflate(
      R.layout.fragment_object_results,
      container,
      false
    );
    underButton1 = outerLayout.findViewById(R.id.btn_under_1);
    underButton2 = outerLayout.findViewById(R.id.btn_under_2);
    underButton3 = outerLayout.findViewById(R.id.btn_under_3);
    underButton4 = outerLayout.findViewById(R.id.btn_under_4);
    underButton5 = outerLayout.findViewById(R.id.btn_under_5);
    underButton6 = outerLayout.findViewById(R.id.btn_under_6);
    lapsList = outerLayout.findViewById(R.id.recycler_view_laps_list);
    managedList = outerLayout.findViewById(R.id.recycler_view_managed_list);
    // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be attached
    // to two lists.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    managedList.setLayoutManager(mLayoutManager);
    managedList.setHasFixedSize(true);
    LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    lapsList.setLayoutManager(mLayoutManager2);
    lapsList.setHasFixedSize(true);
    // Scoping to the activity gives this fragment the same SplitsViewModel instance as other
    // fragments of that activity.
    viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);
    // The chosen event supplies the toolbar title, and its time field becomes ChartUpdater's track
    // slot filter.
    int menuIndex = viewModel.selectNextEvent();
    RaceEntry menuItem = viewModel.events.get(menuIndex);
    RaceStatus configuration = new RaceStatus();
    // The toolbar belongs to the activity, not this view, which is why onDestroyView clears the
    // title.
    Toolbar toolbar = getActivity().findViewById(R.id.my_toolbar);
    toolbarTitle = toolbar.findViewById(R.id.text_view_toolbar);
    toolbarTitle.setText(menuItem.name);
    // The laps adapter starts empty; ChartUpdater later replaces its list.
    movesAdapter = new MoveResultsAdapter(viewModel, new ArrayList<CachedPage>());
    playersAdapter = new PlayerListAdapter(viewModel, new PlayerSelectionHandler());
    managedList.setAdapter(playersAdapter);
    lapsList.setAdapter(movesAdapter);

    chartState = new Holder();
    chart = (LineChart) outerLayout.findViewById(R.id.chart);
    chart.e();
    // Shown until the chart receives data.
    chart.setNoDataText("Click Athletes To See Charts");

    controls = new ResultsControls(
      viewModel,
      menuItem,
      configuration,
      chart,
      movesAdapter,
      playersAdapter);
    // Buttons 3 and 5 get listeners that do nothing.
    underButton1.setOnClickListener(new Mode2ClickListener(this));
    underButton2.setOnClickListener(new Mode3ClickListener(this));
    underButton3.setOnClickListener(new NoOpClickListener(this));
    underButton4.setOnClickListener(new RefreshChartClickListener(this));
    underButton5.setOnClickListener(new NoOpOptionsClickListener(this));
    underButton6.setOnClickListener(new OpenMenuClickListener(this));
    StopwatchHelper.playAnimationChain(
      chartState,
      underButton1,
      controls.backControl,
      controls.selection);
    StopwatchHelper.playAnimationChain(
      chartState,
      underButton2,
      controls.resetControl,
      controls.selection);
    // optionsControl and menuControl are the LapFormatOn/Off pair. While the timer is enabled
    // their conditions are opposite, so underButton4's icon follows the lap repository's active
    // flag.
    StopwatchHelper.playAnimationChain(
      chartState,
      underButton4,
      controls.optionsControl,
      controls.menuControl,
      controls.selection);
    // This chain has no button: playControl is the SortRank built over the athlete adapter.
    StopwatchHelper.playAnimationChain(
      chartState,
      controls.playControl,
      controls.selection);
    return outerLayout;
  }

  @Override
  public void onDestroyView() {
    // Rebinds the controls through lapTimeControl before the view goes away, and blanks the shared
    // toolbar title.
    controls.bindControls(chartState);
    toolbarTitle.setText("");
    super.onDestroyView();
  }
}
