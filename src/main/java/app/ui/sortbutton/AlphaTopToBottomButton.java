/*
 * Puts the top-to-bottom alpha icon on the sort button when a split is active and the sort state's
 * speed is 1. Otherwise bindButton forwards the button and holder down the chain. perform changes
 * only the stored button's image resource, so the button field must have been set by a matching
 * bindButton call.
 */
package app.ui.sortbutton;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.race.status.RaceStatus;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class AlphaTopToBottomButton implements Action, ButtonVisitor {

  public ImageButton button;
  public SplitsViewModel appState;
  public RaceStatus sortState;

  public ButtonVisitor nextListener;

  public AlphaTopToBottomButton(SplitsViewModel allViewModel, RaceStatus controllerButtonFactory) {
    this.appState = allViewModel;
    this.sortState = controllerButtonFactory;
    button = null;
    nextListener = null;
  }
  @Override
  public void bindButton(ImageButton button, Holder holder) {
    if (appState.currentSplit.active &&
        sortState.speed == 1) {
      this.button = button;
      holder.action = this;
    } else {
      nextListener.bindButton(button, holder);
    }
  }

  @Override
  public void perform() {
    this.button.setImageResource(R.drawable.ic_btn_alpha_top_to_bottom);
  }
  @Override
  public void setNext(ButtonVisitor next) {
    nextListener = next;
  }
}
