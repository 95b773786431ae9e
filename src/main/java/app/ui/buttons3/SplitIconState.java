/*
 * Shows the split icon as one ButtonVisitor chain link. bindButton claims the Holder and stores
 * the button while currentSplit is counting up, and otherwise passes both to next, which setNext
 * must have set. perform writes through the stored button, so it must follow a claiming
 * bindButton.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class SplitIconState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_split);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // The test and icon are the same as in SplitIconAltState, so in a chain holding both,
            // the later one never claims.
            if (this.host.currentSplit.isCountingUp()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public SplitIconState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }

    }
