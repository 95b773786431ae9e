package app.race.clock.state;

import app.cache.record.CacheRecord;
import app.cache.slot.SlotAllocator;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.SlotVisitor;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

/**
 * A tap on a racer while the clock counts up gives that racer a lap at the current time; the racer
 * then moves to the end of the list. Any other tap goes on to the next link.
 */
public class LapStateHandler implements Action, SlotVisitor {

    public SplitsViewModel model;
    public Controller racers;
    public int position;
    public SlotVisitor next;

    public LapStateHandler(SplitsViewModel model, Controller racers) {
        this.model = model;
        this.racers = racers;
        position = -1;
        next = null;
    }

    @Override
    public void visitHolder(Holder holder, int position) {
        if (model.currentSplit.isCountingUp()) {
            this.position = position;
            holder.action = this;
        } else {
            next.visitHolder(holder, position);
        }
    }

    @Override
    public void setNext(SlotVisitor next) {
        this.next = next;
    }

    @Override
    public void perform() {
        CacheRecord record = new CacheRecord(model);
        SlotAllocator allocator = new SlotAllocator();
        allocator.entries = model.timeLaps;
        allocator.source = model.athleteTeams.get(position);
        allocator.clock = record;
        TimedResult lap = allocator.acquire();
        CodecUtils.addSegmentPair(model, record, lap);
        int last = StopwatchHelper.moveItemToEndAndGetIndex(model, position);
        racers.stopAt(position);
        racers.startAt(last);
    }
}
