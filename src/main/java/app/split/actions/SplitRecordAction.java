/*
 * Claims a press when the split state reports isOpenTwo. Its perform splits the model's longest
 * segment, starts the timer presenter and completes the item at the first returned key. When three
 * keys come back, the lap presenter also starts at the first key and pauses at the second and
 * third.
 */
package app.split.actions;

import java.util.List;

import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

public class SplitRecordAction implements Action, Visitor {

    public SplitsViewModel model;
    public Controller lapPresenter;
    public Controller timerPresenter;

    public Visitor next;

    public SplitRecordAction(SplitsViewModel model, Controller lapPresenter, Controller timerPresenter) {
        this.model = model;
        this.lapPresenter = lapPresenter;
        this.timerPresenter = timerPresenter;

        next = null;
    }

    @Override
    public void setNext(Visitor next) {
        this.next = next;
    }

    @Override
    public void visitHolder(Holder holder) {
        if (model.splitState.isOpenTwo()) {
            holder.action = this;
        } else {
            next.visitHolder(holder);
        }
    }

    @Override
    public void perform() {
        List<Integer> keys = CodecUtils.splitLongestSegment(model);

        timerPresenter.start();
        // keys.get(0) is read without a size check, so splitLongestSegment must return at least
        // one key.
        CodecUtils.completeItem(model, keys.get(0));

        if (keys.size() == 3) {
            lapPresenter.startAt(keys.get(0));
            lapPresenter.pause(keys.get(1));
            lapPresenter.pause(keys.get(2));
        }
    }

}
