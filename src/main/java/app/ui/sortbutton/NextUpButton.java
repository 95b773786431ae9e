/*
 * Puts the next-up icon on the sort button when a split is active and the sort state reports
 * isStateTwo. Otherwise bindButton passes the button and holder to the handler from setNext.
 * perform only sets the image resource on the button kept by a matching bindButton call, so it
 * must not run before one.
 */
package app.ui.sortbutton;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class NextUpButton implements Action, ButtonVisitor {

  public ImageButton button;
  public SplitsViewModel appState;
  public RaceStatus sortState;

  public ButtonVisitor nextListener;

  public NextUpButton(SplitsViewModel allViewModel, RaceStatus controllerButtonFactory) {
    this.appState = allViewModel;
    this.sortState = controllerButtonFactory;
    button = null;
    nextListener = null;
  }
  @Override
  public void bindButton(ImageButton button, Holder holder) {
    if (appState.currentSplit.active &&
        sortState.isStateTwo()) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    this.button.setImageResource(R.drawable.ic_btn_next_up);
  }
  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
