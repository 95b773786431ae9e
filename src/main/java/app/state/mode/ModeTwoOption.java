/*
 * Chain link for hour mode: it claims a holder when the lap repository reports hour mode three,
 * and otherwise passes the holder on. Performing it sets hour mode 2 and mirrors that value into
 * the presenter's time format.
 */
package app.state.mode;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.stopwatch.timer.StopwatchPresenter;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that switches the hour mode to 2. */
public class ModeTwoOption implements Action, Visitor {
    public SplitsViewModel context;
    public StopwatchPresenter core;
    public Visitor next;

    public ModeTwoOption(SplitsViewModel context, StopwatchPresenter core) {
        this.context = context;
        this.core = core;
        this.next = null;
    }

    @Override
    public void perform() {
        core.session.lapRepository.hourMode = 2;
        // timeFormat is copied from the repository after the write, so both hold 2.
        core.timeFormat = core.session.lapRepository.hourMode;
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }

    @Override
    public void visitHolder(Holder h) {
        if (context.lapRepository.isHourModeThree()) {
            h.action = this;
        } else {
            next.visitHolder(h);
        }
    }
}
