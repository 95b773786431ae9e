/*
 * Builds one opponent's standing from the timed results whose rank equals that opponent's number:
 * matching best times are summed, their mean rounded, and score set to sum plus average.
 */
package app.race.standing;

import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.timed.TimedResult;

import java.util.ArrayList;
import java.util.List;

public class StandingSummary implements Standing {

    public long sum;
    public OpponentInfo opponent;
    public long score;
    public long average;
    public boolean empty;

    public StandingSummary (List<TimedResult> data, OpponentInfo opponent) {
        ArrayList<TimedResult> foo = new ArrayList<>();
        this.opponent=opponent;
        double display=0;
        double denominator=0;
        long numerator=0;

        for (TimedResult result : data) {
            // Throws ClassCastException unless the opponent is an Opponent.
            if (result.rank == ((Opponent)opponent).number) {
                foo.add(result);

                    double timeVal = (double)result.bestTime;
                display+=timeVal;
                denominator++;

                if (result.bestTime < numerator) {
                    numerator = result.laps;
                }


            }
        }
        empty = foo.isEmpty();
        sum=(long)display;
        // Example: best times 10 and 15 give sum 25, average 13 and score 38; with no match the
        // division is NaN, which rounds to 0.
        average = Math.round(display / denominator);
        score=average+sum;
    }
}
