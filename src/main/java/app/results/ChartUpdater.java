package app.results;

import com.github.mikephil.charting.charts.LineChart;

import app.cache.page.CachedPage;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.race.summary.RaceSummary;
import app.splits.viewmodel.SplitsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Charts the laps of the first selected run for this event's track slot. It hands the same list to the
 * laps adapter.
 */
public class ChartUpdater implements Action, Visitor {
  public SplitsViewModel viewModel;
  public int trackIndex;
  public LineChart chart;
  public MoveResultsAdapter movesAdapter;
  public Visitor fallback;

  public ChartUpdater(SplitsViewModel viewModel, RaceEntry menuItem, LineChart lineChart,
                      MoveResultsAdapter adapter)
  {
    this.viewModel = viewModel;
    // trackIndex comes from the entry's time field and is matched against each lap's slot.
    this.trackIndex = menuItem.time;
    this.movesAdapter = adapter;
    this.chart = lineChart;
    this.fallback = null;
  }

  @Override
  public void perform() {
    List<CachedPage> laps = new ArrayList<>();
    // Only the first selected run is charted
    for (RaceSummary runSummary: viewModel.filteredRuns) {
      if (runSummary.selected) {
        for (CachedPage lap : viewModel.runSplits) {
          // A lap is kept only when both ids match. For example, with score 7 and trackIndex 2,
          // only laps with fileId 7 and slot 2 are kept.
          if (runSummary.score == lap.fileId) {
            if (trackIndex == lap.slot) {
              laps.add(lap);
            }
          }
        }
        // Stops after the first selected run even if it matched nothing, so the chart can receive an
        // empty list.
        break;
      }
    }
    CodecUtils.renderLapChart(chart, laps);
    // The charted list and the adapter's list are the same instance.
    movesAdapter.moves = laps;
    movesAdapter.notifyDataSetChanged();
    movesAdapter.notifyItemRangeChanged(0, movesAdapter.getItemCount());
  }

  @Override
  public void visitHolder(Holder chartState) {
    if (viewModel.runRepository.isLoaded() && viewModel.runRepository.hasSelection()) {
      chartState.action = this;
    } else {
      // fallback must be set before any visit in which runs are not loaded or none is selected.
      fallback.visitHolder(chartState);
    }
  }

  @Override
  public void setNext(Visitor nextVisitor) {
    this.fallback = nextVisitor;
  }
}
