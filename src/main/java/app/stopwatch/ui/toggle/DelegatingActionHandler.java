/*
 * Always claims the holder and ignores setNext, so it ends any visitor chain; performing it only
 * starts the controller.
 */
package app.stopwatch.ui.toggle;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.control.Controller;

public class DelegatingActionHandler implements Action, Visitor {

    public Controller controller;

    public DelegatingActionHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void visitHolder(Holder holder) {
        holder.action = this;
    }

    /**
     * Left empty: this handler never forwards anything.
     */
    @Override
    public void setNext(Visitor next) {

    }

    @Override
    public void perform() {

        controller.start();
    }
}
