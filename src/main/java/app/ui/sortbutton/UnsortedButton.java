/*
 * Puts the unsorted icon on the sort button when a split is active and the sort state's speed is
 * 0; otherwise bindButton forwards down the chain. Because the speed values 0, 1 and 2 are
 * distinct, at most one of this handler, AlphaTopToBottomButton and AlphaBottomToTopButton matches
 * a given speed.
 */
package app.ui.sortbutton;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class UnsortedButton implements Action, ButtonVisitor {

  public ImageButton button;
  public SplitsViewModel appState;
  public RaceStatus sortState;

  public ButtonVisitor nextListener;

  public UnsortedButton(SplitsViewModel allViewModel, RaceStatus controllerButtonFactory) {
    this.appState = allViewModel;
    this.sortState = controllerButtonFactory;
    button = null;
    nextListener = null;
  }
  @Override
  public void bindButton(ImageButton button, Holder holder) {
    if (appState.currentSplit.active &&
        sortState.speed == 0) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    this.button.setImageResource(R.drawable.ic_btn_unsorted);
  }
  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
