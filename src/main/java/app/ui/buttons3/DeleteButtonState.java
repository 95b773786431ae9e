/*
 * Shows the delete icon as one link of a ButtonVisitor chain. bindButton claims the Holder and
 * keeps the button when splitState has open pages, and otherwise hands both to next. perform
 * writes through the stored button, so it needs a claiming bindButton first.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class DeleteButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_delete);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // SelectAllButtonState uses this same test, so whichever of the two comes earlier in a
            // chain claims these cases.
            if (this.host.splitState.hasOpenPages()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public DeleteButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }
    }
