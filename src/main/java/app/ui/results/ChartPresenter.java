/*
 * Visitor step that claims a holder slot only when the event repository reports one open page and
 * the result tracker has pages, and otherwise passes the slot on. When performed, it gathers the
 * laps belonging to the first selected split, draws them as a line chart and hands the same list
 * to the results adapter for display.
 */
package app.ui.results;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import app.cache.page.CachedPage;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class ChartPresenter implements Action, Visitor {
    public ChartPresenter(SplitsViewModel host, LineChart chart, ResultsAdapter rankingsAdapter) {
        this.host = host;
        this.resultsAdapter = rankingsAdapter;
        this.chart= chart;
        this.next = null;
    }

    @Override
    public void visitHolder(Holder slot) {
        if (host.eventRepository.isOpenOnePage() && host.resultTracker.hasPages()) {
            slot.action = this;
        } else {
            next.visitHolder(slot);
        }
    }

    @Override
    public void perform() {
        // Example: if the first selected split has time 5 and the run splits have slots 3, 5, 5,
        // the list ends up holding the two slot-5 laps in run order.
        List<CachedPage> updatedList = new ArrayList<>();
        // Only the first selected split is used. Laps whose slot equals its time are collected, then
        // the loop stops. With no selected split the list stays empty.
        for (RaceEntry split : host.eventSplits) {
            if (!split.selected) continue;

            for (CachedPage lap : host.runSplits) {
                if (split.time != lap.slot) continue;

                updatedList.add(lap);
            }
            break;
        }
        // The adapter's list is replaced by reference with the one just charted, then refreshed as
        // a whole and again over every new row.
        CodecUtils.renderLapChart(chart, updatedList);
        resultsAdapter.results = updatedList;
        resultsAdapter.notifyDataSetChanged();
        int count = resultsAdapter.getItemCount();
        resultsAdapter.notifyItemRangeChanged(0, count);
    }

    public SplitsViewModel host;
    public ResultsAdapter resultsAdapter;
    public LineChart chart;
    public Visitor next;

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
