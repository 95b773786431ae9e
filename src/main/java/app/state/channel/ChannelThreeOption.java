/*
 * Chain link for minute mode: it claims a holder when minuteMode equals 1, and otherwise passes
 * the holder on. Performing it sets minute mode 3 and mirrors that value into the presenter's lap
 * format.
 */
package app.state.channel;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.stopwatch.timer.StopwatchPresenter;
import app.splits.viewmodel.SplitsViewModel;

/* Chain link that switches the minute mode to 3. */
public class ChannelThreeOption implements Action, Visitor {
    public SplitsViewModel context;
    public StopwatchPresenter core;
    public Visitor next;

    public ChannelThreeOption(SplitsViewModel context, StopwatchPresenter core) {
        this.context = context;
        this.core = core;
        this.next = null;
    }

    @Override
    public void perform() {
        core.session.lapRepository.minuteMode = 3;
        core.lapFormat = core.session.lapRepository.minuteMode;
    }

    @Override
    public void setNext(Visitor visitor) {
        next = visitor;
    }

    @Override
    public void visitHolder(Holder h) {
        // Example: minuteMode 1 makes this link the holder's action, and perform then moves the
        // mode to 3. Any other value goes to next, which must be set by then.
        if (context.lapRepository.minuteMode == 1) {
            h.action = this;
        } else {
            next.visitHolder(h);
        }
    }
}
