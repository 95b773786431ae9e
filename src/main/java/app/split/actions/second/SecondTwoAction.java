/*
 * Sets the minute display mode to 2 when the view model's lap repository reports
 * isMinuteModeThree, and passes every other state down the chain. SecondOneAction and
 * SecondThreeAction handle the other transitions.
 */
package app.split.actions.second;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.timer.StopwatchPresenter;
import app.stopwatch.timer.UnitModes;

public class SecondTwoAction implements Action, Visitor {

    public SplitsViewModel model;
    public StopwatchPresenter timer;

    public Visitor next;

    public SecondTwoAction(SplitsViewModel model, StopwatchPresenter timer) {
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
        if (model.lapRepository.isMinuteModeThree()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        // The write goes to timer.session.lapRepository, not the repository checked in
        // visitHolder. The presenter's lapFormat is then copied from it, so both hold 2.
        UnitModes formats = timer.session.lapRepository;
        formats.minuteMode = 2;

        timer.lapFormat = formats.minuteMode;
    }
}
