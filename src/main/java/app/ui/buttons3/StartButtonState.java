/*
 * Shows the start icon as a ButtonVisitor chain link. bindButton claims the Holder and keeps the
 * button while currentSplit is counting down, and otherwise forwards both to next, which setNext
 * must have set first. perform writes through the stored button, so it needs that claim first.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class StartButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_start);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // StartIdleButtonState also claims every counting-down case, so if this link is placed
            // after it, this link never claims.
            if (this.host.currentSplit.isCountingDown()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public StartButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }

    }
