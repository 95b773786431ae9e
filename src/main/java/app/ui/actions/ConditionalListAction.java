/*
 * Chain link that claims the holder only while the session selector has pages and open pages, and
 * otherwise hands the holder to the next link. Once it has claimed, perform removes the selected
 * laps from the model and stops the controller at each lane that this removal reports.
 */
package app.ui.actions;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;

import java.util.List;

public class ConditionalListAction
        implements Action, Visitor {

    public SplitsViewModel model;
    public Controller controller;
    public Visitor nextLink;

    public ConditionalListAction(SplitsViewModel splitsViewModel, Controller theController) {
        model = splitsViewModel;
        controller = theController;
        nextLink = null;
    }

    @Override
    public void visitHolder(Holder callback) {
        if (model.sessionSelector.hasPages() && model.sessionSelector.hasOpenPages()) {
            callback.action = this;
        } else {
            // nextLink starts null, so setNext must run before any visit that fails the test
            // above.
            nextLink.visitHolder(callback);
        }
    }

    /*
     * (Visitor) Sets the next link of the chain.
     */
    @Override
    public void setNext(Visitor nextLink) {
        this.nextLink = nextLink;
    }

    @Override
    public void perform() {
        List<Integer> laneIds = StopwatchHelper.removeSelectedLaps(model);
        if (!laneIds.isEmpty()) {
            for (int lane : laneIds) {
                controller.stopAt(lane);
            }
        }
    }
}
