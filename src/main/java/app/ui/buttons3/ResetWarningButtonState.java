package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

/**
 * Shows the low reset-warning icon when no reset is pending, currentSplit counts down and
 * splitState is available. A link that claims any countdown, placed earlier, would claim these cases first.
 */
public class ResetWarningButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_reset_warning_low);
        }

        /**
         * The button is stored only on a claim, and perform depends on it being non-null.
         */
        @Override
        public void bindButton(ImageButton button, Holder request) {
            if (!this.host.currentSplit.resetPending &&
                    this.host.currentSplit.isCountingDown() &&
                    this.host.splitState.isEmptyOpen())      {
                this.button = button;
                request.action = this;
            } else {
                // next starts null, so setNext must be called before a button can fall through
                // here.
                next.bindButton(button, request);
            }
        }

        public ResetWarningButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }
    }
