/*
 * Reorders the host's team list by race progress when the status is in state two; any other state
 * passes the holder to the next visitor. perform takes the last timed result of each team from
 * host.timeLaps and ranks the teams only if every team has one. It then rebuilds athleteTeams in
 * rank order from host.athletes. Finally it sets status.speed to 4 and has the controller start.
 */
package app.timer.rank;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.status.RaceStatus;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortRank implements Action, Visitor {

    public SplitsViewModel host;
    public RaceStatus status;
    public Controller controller;
    public Visitor next;

    /**
     *                    R A N K  L A P S
     */

    @Override
    public void perform() {

        StopwatchHelper.uncheckAllItems(host);

        List<OpponentInfo> teams = host.athleteTeams;

        List<TimedResult> timedResults = host.timeLaps;
        List<TimedResult> timedTeams = new ArrayList<>();
        for (OpponentInfo t : teams) {
            // keep the last timed result of each team
            List<TimedResult> tResults = CodecUtils.collectMatchingEntries(t, timedResults);
            if (!tResults.isEmpty()) {
                timedTeams.add(tResults.get(tResults.size() - 1));
            }
        }

        // Ranking runs only when every team has a timed result. Otherwise the order is left as it
        // was, though items are still unchecked, speed is still set and the controller still
        // starts.
        if (timedTeams.size() == host.athleteTeams.size()) {

            // rank each team: more splits first, then the smaller time
            HashMap<Integer, Integer> idMap = new HashMap<>();
            for (OpponentInfo team : host.athleteTeams) {
                // pos starts at the team count and drops by one for each team this one beats,
                // either on more laps or, at equal laps, on a strictly smaller time. With laps 5,
                // 5, 4 and times 60, 70, 50, the teams end at positions 1, 2 and 3.
                int pos = host.athleteTeams.size();
                TimedResult timedTeam = timedTeams.get(StopwatchHelper.indexOfRunForAthlete(team, timedTeams));
                for (OpponentInfo t : host.athleteTeams) {
                    TimedResult timedTeam2 = timedTeams.get(StopwatchHelper.indexOfRunForAthlete(t, timedTeams));
                    if (timedTeam.laps > timedTeam2.laps) {
                        pos = pos - 1;
                    } else if (timedTeam.laps == timedTeam2.laps) {
                        if (timedTeam.time < timedTeam2.time) {
                            pos = pos - 1;
                        }
                    }
                }
                // The team must be an Opponent or the cast throws. Its number is the key the
                // rebuild later looks up in host.athletes.
                idMap.put(pos, ((Opponent) team).number);
            }

            // Two teams tied on both laps and time get the same pos, so the second put overwrites
            // the first. The size check then fails and the list keeps its old order.
            if (idMap.size() == host.athleteTeams.size()) {
                StopwatchHelper.clearList(host.athleteTeams);
                // Positions 1 to n are read in order, and each number is matched to the first
                // athlete in host.athletes with that number. A number with no match adds nothing.
                for (int i = 1; i <= idMap.size(); i++) {
                    int id = idMap.get(i);
                    for (Opponent t : host.athletes) {
                        if (t.number == id) {
                            host.athleteTeams.add(t);
                            break;
                        }
                    }
                }
            }
        }

        // speed is set whether or not the list was reordered. SwapRank.perform copies speed into
        // state.
        status.speed = 4;

        // pass the baton to the controller
        controller.start();
    }

    /**
     *               V I S I T O R   I M P L E M E N T A T I O N
     */

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder h) {

        if (status.isStateTwo()) {
            h.action = this;
        } else {
            next.visitHolder(h);
        }
    }

    public SortRank(SplitsViewModel host, RaceStatus status, Controller controller) {
        this.host = host;
        this.status = status;
        this.controller = controller;
        this.next = null;
    }

}
