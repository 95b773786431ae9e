/*
 * Picks the turn-off-lap-format icon for an image button. It claims the holder's action only while
 * the timer is enabled and the lap repository is inactive. In every other state it passes the
 * button to the next visitor in the chain.
 */
package app.lap.buttons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class LapFormatOffButton implements Action, ButtonVisitor {
  public ButtonVisitor callback;
  public SplitsViewModel viewModel;
  public ImageButton lapButton;

  public LapFormatOffButton(SplitsViewModel viewModel) {
    this.viewModel = viewModel;
    this.lapButton = null;
    this.callback = null;
  }

  @Override
  public void bindButton(ImageButton button, Holder chartState) {
    if (viewModel.timerState.isEnabled() && !viewModel.lapRepository.active) {
      lapButton = button;
      chartState.action = this;
    } else {
      // This branch needs setNext to have been called first, because callback starts out null.
      callback.bindButton(button, chartState);
    }
  }

  @Override
  public void setNext(ButtonVisitor listener) {
    this.callback = listener;
  }

  @Override
  public void perform() {
    // This runs only after bindButton has claimed the holder, which is what sets lapButton.
    lapButton.setImageResource(R.drawable.ic_btn_turn_off_lap_format);
  }
};
