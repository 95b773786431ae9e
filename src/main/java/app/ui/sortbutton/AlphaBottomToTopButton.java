/*
 * Puts the bottom-to-top alpha icon on the sort button when a split is active and the sort state's
 * speed is 2. In that case bindButton stores the button and becomes the holder's action; otherwise
 * it forwards to the next handler. perform only swaps the image resource of the stored button, so
 * it needs a prior matching bindButton call.
 */
package app.ui.sortbutton;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

/**
 * Handler in the sort button's chain of responsibility
 */
public class AlphaBottomToTopButton implements Action, ButtonVisitor {

  public ImageButton button;
  public SplitsViewModel appState;
  public RaceStatus sortState;

  public ButtonVisitor nextListener;

  public AlphaBottomToTopButton(SplitsViewModel allViewModel, RaceStatus controllerButtonFactory) {
    this.appState = allViewModel;
    this.sortState = controllerButtonFactory;
    button = null;
    nextListener = null;
  }
  @Override
  public void bindButton(ImageButton button, Holder holder) {
    if (appState.currentSplit.active &&
        sortState.speed == 2) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    this.button.setImageResource(R.drawable.ic_btn_alpha_bottom_to_top);
  }
  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
