/*
 * Builds a new TimedResult for the clock record against the entries that match source, and may
 * adjust those stored entries on the way. CodecUtils.collectMatchingEntries picks the matches.
 * Which branch runs depends on how many matches there are and where clock.time falls among their
 * times.
 */
package app.cache.slot;

import app.cache.record.CacheRecord;
import app.race.opponent.Opponent;
import app.race.opponentinfo.OpponentInfo;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;

import java.util.List;

public class SlotAllocator {
    public OpponentInfo source;
    public CacheRecord clock;
    public List<TimedResult> entries;

    /**
     * Each result uses the clock's pageId and time and the opponent's number, so source must be an
     * Opponent. Its last two values are a time gap and a lap count.
     */
    public TimedResult acquire() {
        List<TimedResult> laps = entries;
        OpponentInfo opponent = source;
        CacheRecord clk = clock;

        List<TimedResult> results = CodecUtils.collectMatchingEntries(opponent, laps);
        int count = results.size();

        // With no matches, the gap is the clock time itself and the lap count is 1.
        if (count == 0) {
            TimedResult result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, clk.time, 1);
            return result;
        }

        // Walks the matches in the order returned; i counts the entries not later than the clock
        // before the first later one.
        if (count > 1) {

            int i = 0;
            for (TimedResult lap : results) {
                TimedResult result;
                if (lap.time > clk.time) {
                    // Every match lies after the clock, so each stored match gains a lap and the
                    // clock result starts at count 1.
                    if (i == 0) {
                        for (int j = 0; j < results.size(); j++) {
                            laps.get(laps.indexOf(results.get(j))).addLap();
                        }
                        // The first later record's lap now starts at the clock.
                        lap.bestTime = lap.time - clk.time;
                        result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, clk.time, 1);
                        return result;
                    } else {
                        TimedResult tmp = results.get(i - 1);
                        long diff = clk.time - tmp.time;
                        int bestTime = tmp.laps + 1;

                        CodecUtils.resetStartingFrom(i, results, laps);
                        lap.bestTime = lap.time - clk.time;

                        result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, diff, bestTime);
                        return result;
                    }
                } else {
                    i++;
                }
            }

            // No match is later, so i equals the match count and the gap is taken from the last
            // match.
            TimedResult tmp = results.get(i-1);
            long diff = clk.time - tmp.time;
            int bestTime = tmp.laps + 1;

            CodecUtils.resetStartingFrom(i, results, laps);

            TimedResult result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, diff, bestTime);
            return result;

        }

        // With exactly one match, a later entry gains a lap and the result has count 1. Otherwise
        // the gap from that entry is used with a fixed count of 2.
        if (results.get(0).time > clk.time) {
            TimedResult lap = results.get(0);
            // Looks the match up again in entries through indexOf, so the stored element found by
            // equals is the one changed.
            TimedResult tmp = laps.get(laps.indexOf(lap));
            tmp.addLap();
            tmp.bestTime = tmp.time - clk.time;
            TimedResult result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, clk.time, 1);
            return result;
        } else {
            long diff = clk.time - results.get(0).time;
            TimedResult result = new TimedResult(clk.pageId, clk.time, ((Opponent) opponent).number, diff, 2);
            return result;
        }
    }
}
