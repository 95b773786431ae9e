package app.cache.session.step;

import app.race.control.Controller;
import app.race.entry.RaceEntry;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Outside multi mode: every entry that is not yet selected is selected
 * and activated, then either all tracked positions or only the newly
 * readied ones are paused.
 */
public class LoadAllStep implements Action, Visitor {
    public SplitsViewModel session;
    public Controller sink;
    public Visitor next;

    public LoadAllStep(SplitsViewModel splitsModel, Controller stopwatchController) {
        this.session = splitsModel;
        this.sink = stopwatchController;
        this.next = null;
    }

    @Override
    public void perform() {
        //Each entry not yet selected is selected.
        session.splitTracker.markCurrent();
        List<RaceEntry> events = session.events;
        // pos counts every entry, selected or not, so container holds list indices. For example,
        // selected flags [true, false, false] give container [1, 2].
        int pos = 0;
        List<Integer> container = new ArrayList<>();
        for (RaceEntry race : events) {
            if (!race.selected) {
                race.select(true);
                // advance runs once for each entry readied here.
                session.splitTracker.openPage();
                container.add(pos);
                session.setEventActive(race, true);
            }
            pos++;
        }
        // In select-all mode, every index from 0 to count - 1 is paused, not just the newly
        // readied ones.
        if (session.splitTracker.isSelectAll()) {
            //Pause every tracked position.
            for (int i = 0; i < session.splitTracker.count; i++) {
                sink.pause(i);
            }
        } else {
            //Pause only the newly readied positions.
            for (int index : container) {
                sink.pause(index);
            }
        }
    }

    @Override
    public void visitHolder(Holder holder) {
        // This is the reverse of the multi-mode steps: it claims the holder outside multi mode and
        // forwards it in multi mode.
        boolean condition = session.splitTracker.isMultiMode();
        if (condition){
            next.visitHolder(holder);
        } else {
            holder.action = this;
        }
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }
}
