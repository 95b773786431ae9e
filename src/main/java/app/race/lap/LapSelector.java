package app.race.lap;

import app.cache.event.CacheEvent;
import app.cache.record.CacheRecord;
import app.race.control.Controller;
import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.race.summary.CodecUtils;
import app.splits.viewmodel.SplitsViewModel;

/**
 * <p>Visitor that takes over the holder's action when the selected lap split is of kind 2, and
 * otherwise passes the holder on to the next {@link Visitor}.
 */
public class LapSelector implements Action, Visitor {
  private SplitsViewModel model;
  private Controller listener;
  /** The next visitor in the chain. */
  private Visitor next;

  @Override
  public void perform() {
    // Find the index of the session time whose page id matches the selected lap split
    CacheEvent marker = model.lapSplits.get(model.athleteSelector.index - 1);
    // When no session time has the marker's page id, the loop ends with disabledIndex equal to
    // sessionTimes.size(), nothing is removed, and stopAt still gets that value.
    int disabledIndex = 0;
    for (CacheRecord split : model.sessionTimes) {
      if (marker.pageId == split.pageId) {
        CodecUtils.removeItemAt(model, disabledIndex);
        break;
      }
      disabledIndex++;
    }
    listener.stopAt(disabledIndex);
    // The marker was read from this same slot above, so this removal must stay after that read.
    CodecUtils.removeSegmentAt(model, model.athleteSelector.index - 1);
  }

  /**
   * Sets this object as the holder's action when it applies, else hands the holder on.
   *
   * @param buttonState {@link Holder} object.
   */
  @Override
  public void visitHolder(Holder buttonState) {
    // next starts as null, so visitItem must run before a holder takes either forwarding branch.
    if (model.splitState.isEmptyOpen() && model.athleteSelector.isActive()) {
      CacheEvent splitTime = model.lapSplits.get(model.athleteSelector.index - 1);
      // Only kind 2 claims the action; every other kind goes down the chain.
      if (splitTime.kind == 2) {
        buttonState.action = this;
      } else {
        next.visitHolder(buttonState);
      }
    } else {
      // send machine state holder to next state
      next.visitHolder(buttonState);
    }
  }

  /**
   * <p>LapSelector visitor constructor.
   *
   * @param model {@link SplitsViewModel} includes information about clocks/entries.
   * @param television {@link Controller} notified of the affected index.
   */
  public LapSelector(SplitsViewModel model,
                     Controller television) {
    this.model = model;
    this.listener = television;
    next = null;
  }

  @Override
  public void setNext(Visitor feed) {
    next = feed;
  }
}
