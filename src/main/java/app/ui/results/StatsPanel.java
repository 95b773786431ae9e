/*
 * Builds and holds the visitors and button bindings for the results screen, all sharing one host
 * view model. Visitors that act on timed rows get the ResultsAdapter and those that act on ranking
 * rows get the RankingsAdapter, which decides which list a slot action refreshes. attachSlot runs
 * the visitor chain from primaryController on a holder slot, using the panel's shared click state.
 */
package app.ui.results;

import com.github.mikephil.charting.charts.LineChart;

import app.lap.buttons.LapFormatOffButton;
import app.lap.buttons.LapFormatOnButton;
import app.race.click.ClickHandler;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.listener.SlotVisitor;
import app.race.listener.Visitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.stopwatch.ui.toggle.DelegatingActionHandler;
import app.stopwatch.ui.toggle.DisableActionHandler;
import app.stopwatch.ui.toggle.EnableActionHandler;
import app.timer.rank.SortRank;
import app.ui.nav.buttons.PlayersNavButton;
import app.ui.nav.buttons.RaceStoresNavButton;
import app.ui.results.nav.select.LapSelectAction;
import app.ui.results.nav.select.PlayerSelectAction;

public class StatsPanel {
    /**
     * The parameter named rankingsAdapter is the ResultsAdapter and selectorRankingsAdapter is the
     * RankingsAdapter; keep them apart when adding visitors.
     */
    public StatsPanel(SplitsViewModel host, RaceStatus runStatus, LineChart lineChart, ResultsAdapter rankingsAdapter, RankingsAdapter selectorRankingsAdapter) {
        primaryController = new PlayerSelectAction(host, selectorRankingsAdapter);
        rangeController = new LapSelectAction(host, selectorRankingsAdapter);
        chartController = new EnableActionHandler(host, rankingsAdapter);
        labelController = new DisableActionHandler(host, rankingsAdapter);
        timelineController = new ChartPresenter(host, lineChart, rankingsAdapter);
        legendController = new DelegatingActionHandler(rankingsAdapter);
        summaryController = new SortRank(host, runStatus, selectorRankingsAdapter);
        headerController = new PlayersNavButton(host);
        footerController = new RaceStoresNavButton(host);
        splitController = new LapFormatOnButton(host);
        lapController = new LapFormatOffButton(host);
    }

    public void attachSlot(Holder slot) {
        StopwatchHelper.playAnimationChain(slot, primaryController, state);
    }

    public void start() {}

    public void stop() {}

    /**
     * One click state object, reused on every attachSlot call rather than created per call.
     */
    public ClickHandler state = new ClickHandler();

    public ButtonVisitor lapController;
    public ButtonVisitor splitController;


    public SlotVisitor rangeController;
    public Visitor primaryController;

    public Visitor summaryController;


    public Visitor chartController;

    public Visitor labelController;

    public Visitor timelineController;

    public Visitor legendController;
    public ButtonVisitor headerController;
    public ButtonVisitor footerController;
}
