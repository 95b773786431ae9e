/*
 * Fills the lap recall list. It claims a press only when the current split is active, the timer
 * has finished and the lap state has pages. Its perform then replaces the adapter's lap list and
 * notifies the adapter. Any other state goes to the next visitor in the chain.
 */
package app.split.actions;

import java.util.ArrayList;
import java.util.List;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.ui.recall.adapter.LapRecallAdapter;

public class LapListAction implements Action, Visitor {

    public SplitsViewModel model;
    public LapRecallAdapter lapView;

    public Visitor next;

    public LapListAction(SplitsViewModel model, LapRecallAdapter view) {
        this.model = model;
        this.lapView = view;

        next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.currentSplit.active && model.timerState.isFinished() && model.lapState.hasPages()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        List<TimedResult> laps = new ArrayList<>();

        // Only the first selected opponent's laps are shown. If no opponent is selected, the
        // adapter gets an empty list.
        for (OpponentInfo opponent : model.athleteTeams) {
            if (opponent.isSelected()) {
                // The list that CodecUtils.collectMatchingEntries builds from this opponent and
                // timeLaps replaces the empty default. The break stops any later selected opponent
                // from overwriting it.
                laps = CodecUtils.collectMatchingEntries(opponent, model.timeLaps);
                break;
            }
        }

        lapView.laps = laps;
        lapView.notifyDataSetChanged();
    }
}
