/*
 * Moves the minute display mode from 1 to 3. It claims the holder only when the view model's lap
 * repository has minuteMode equal to 1 and passes every other state on. SecondTwoAction and
 * SecondOneAction cover the other steps.
 */
package app.split.actions.second;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.timer.UnitModes;

public class SecondThreeAction implements Action, Visitor {

    public SplitsViewModel model;
    public StopwatchPresenter timer;

    public Visitor next;

    public SecondThreeAction(SplitsViewModel model, StopwatchPresenter timer) {
        this.model = model;
        this.timer = timer;

        next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.lapRepository.minuteMode == 1) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // The new mode is written to timer.session.lapRepository rather than the repository that
        // was checked. lapFormat then takes the same value, 3.
        UnitModes formats = timer.session.lapRepository;
        formats.minuteMode = 3;

        timer.lapFormat = formats.minuteMode;
    }
}
