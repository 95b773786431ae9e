/*
 * Chain link for hour mode: it claims a holder when hourMode equals 1, and otherwise passes the
 * holder on. Performing it sets hour mode 3 and mirrors that value into the presenter's time
 * format.
 */
package app.state.mode;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.stopwatch.timer.StopwatchPresenter;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that switches the hour mode to 3. */
public class ModeThreeOption implements Action, Visitor {
    public SplitsViewModel context;
    public StopwatchPresenter core;
    public Visitor next;

    public ModeThreeOption(SplitsViewModel context, StopwatchPresenter core) {
        this.context = context;
        this.core = core;
        this.next = null;
    }

    @Override
    public void perform() {
        core.session.lapRepository.hourMode = 3;
        core.timeFormat = core.session.lapRepository.hourMode;
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }

    @Override
    public void visitHolder(Holder h) {
        // Example: hourMode 1 selects this link, and perform moves the mode to 3. Other values go
        // to next, which must be set by then.
        if (context.lapRepository.hourMode == 1) {
            h.action = this;
        } else {
            next.visitHolder(h);
        }
    }
}
