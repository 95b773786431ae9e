/*
 * Shows the stop icon as one ButtonVisitor chain link. bindButton claims the Holder and stores the
 * button only when currentSplit is counting up and splitState is empty-open. Otherwise both go to
 * next, which setNext must have set. perform writes through the stored button, so it needs that
 * claim first.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class StopButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_stop);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // This is narrower than StopAltButtonState's counting-up test, so a split that is
            // counting up without isEmptyOpen falls through to next.
            if (this.host.currentSplit.isCountingUp() &&
                    this.host.splitState.isEmptyOpen()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public StopButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }
    }
