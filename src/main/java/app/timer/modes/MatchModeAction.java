/*
 * Visitor chain link and Action. visitHolder makes this the holder's action when isSecondModeOne
 * holds and otherwise defers to fallback. perform updates secondMode and starts a controller.
 */
package app.timer.modes;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class MatchModeAction implements Action, Visitor
{
    public SplitsViewModel state;
    public Controller primary;
    public Controller secondary;
    public Visitor fallback;

    public MatchModeAction(SplitsViewModel state, Controller primary,  Controller secondary)
    {
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        fallback = null;
    }

    @Override
    public void perform()
    {
        // Writes 3 before starting a controller; for example, with currentSplit inactive, primary
        // is started.
        state.lapRepository.secondMode = 3;
        (state.currentSplit.active? secondary : primary).start();
    }

    @Override
    public void setNext(Visitor fallback){ this.fallback = fallback; }

    @Override
    public void visitHolder(Holder holder)
    {
        // If this test fails, fallback must already be set, or the call throws
        // NullPointerException.
        if (state.lapRepository.isSecondModeOne())
        { holder.action = this; }
        else { fallback.visitHolder(holder); }
    }
}
