/*
 * Shows the select-all icon as a ButtonVisitor chain link. When splitState has open pages,
 * bindButton keeps the button and claims the Holder. Otherwise it forwards both to next, which
 * setNext must have set. perform writes through the stored button, so it needs a claiming
 * bindButton first.
 */
package app.ui.buttons3;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class SelectAllButtonState implements Action, ButtonVisitor {

        public SplitsViewModel host;
        public ImageButton button;
        public ButtonVisitor next;

        @Override
        public void perform() {
            this.button.setImageResource(R.drawable.ic_btn_select_all_lines);
        }

        @Override
        public void bindButton(ImageButton button, Holder request) {
            // DeleteButtonState claims on this same test, so the earlier of the two in a chain
            // wins. DeselectAllButtonState must come before both to claim at all.
            if (this.host.splitState.hasOpenPages()) {
                this.button = button;
                request.action = this;
            } else {
                next.bindButton(button, request);
            }
        }

        public SelectAllButtonState(SplitsViewModel host) {
            this.host = host;
            this.button = null;
            this.next = null;
        }

        @Override
        public void setNext(ButtonVisitor next) {
            this.next = next;
        }

    }
