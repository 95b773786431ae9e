/*
 * Shows the midpoint-split icon as one ButtonVisitor chain link. bindButton keeps the button and
 * claims the Holder when splitState.isOpenTwo is true, and otherwise passes both to next. button
 * stays null until such a claim, so perform must come after one.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class MidpointSplitIconState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_midpoint_split);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // next must be set by setNext before any request that fails this test arrives.
            if (this.host.splitState.isOpenTwo()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public MidpointSplitIconState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }

    }
