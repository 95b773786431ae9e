/*
 * Shows the start icon as a ButtonVisitor chain link. It covers two states: bindButton claims the
 * Holder and keeps the button when currentSplit is idle or counting down, and otherwise hands both
 * to next. perform writes through the stored button, so it needs a prior claiming bindButton.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class StartIdleButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_start);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // Either state is enough here. For example, a split that is counting up fails both
            // tests and goes to next.
            if (this.host.currentSplit.isIdle() ||
                    this.host.currentSplit.isCountingDown()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public StartIdleButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }
    }
